/*
 * Binds restaurant_menu_item_allergens_new, whose root is itself the single text view; there are
 * no child lookups, so bind only checks for null and casts.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantMenuItemAllergensNewBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Holds the same object as rootView, so text set through either reference changes the one view.
   */
  @NonNull
  public final MaterialTextView foodAllergens;

  private RestaurantMenuItemAllergensNewBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView foodAllergens) {
    this.rootView = rootView;
    this.foodAllergens = foodAllergens;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantMenuItemAllergensNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantMenuItemAllergensNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_menu_item_allergens_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantMenuItemAllergensNewBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView; a null would otherwise pass both casts and leave the
    // binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialTextView throws ClassCastException here; no resource-name
    // message is built on this path.
    MaterialTextView foodAllergens = (MaterialTextView) rootView;

    return new RestaurantMenuItemAllergensNewBinding((MaterialTextView) rootView, foodAllergens);
  }
}
