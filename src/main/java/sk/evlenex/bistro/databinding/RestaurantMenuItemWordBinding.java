/*
 * Binds restaurant_menu_item_word, whose root is the MaterialTextView itself, reachable both
 * through getRoot and as foodName.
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

public final class RestaurantMenuItemWordBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Same instance as rootView; bind passes one object for both constructor arguments.
   */
  @NonNull
  public final MaterialTextView foodName;

  private RestaurantMenuItemWordBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView foodName) {
    this.rootView = rootView;
    this.foodName = foodName;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantMenuItemWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantMenuItemWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; only attachToParent with a non-null parent adds it.
    View root = inflater.inflate(R.layout.restaurant_menu_item_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantMenuItemWordBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView; a null would otherwise pass both casts and the binding
    // would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException here.
    MaterialTextView foodName = (MaterialTextView) rootView;

    return new RestaurantMenuItemWordBinding((MaterialTextView) rootView, foodName);
  }
}
