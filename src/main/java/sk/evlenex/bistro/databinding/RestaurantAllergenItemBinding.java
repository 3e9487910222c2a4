/*
 * Binds one allergen row: a FrameLayout root holding a name text, a number text, and a bottom
 * divider wrapped in DividerBinding. Inflating with a parent lets a list container supply layout
 * params while leaving attachment to the caller. bind then resolves the three children in order
 * and fails with a NullPointerException naming the first missing one.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantAllergenItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView allergensName;

  @NonNull
  public final MaterialTextView allergensNumber;

  /**
   * A nested binding rather than a raw view, created from the view with id dividerBottom.
   */
  @NonNull
  public final DividerBinding dividerBottom;

  private RestaurantAllergenItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView allergensName, @NonNull MaterialTextView allergensNumber,
      @NonNull DividerBinding dividerBottom) {
    this.rootView = rootView;
    this.allergensName = allergensName;
    this.allergensNumber = allergensNumber;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantAllergenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching suits containers that attach rows themselves; a
   * null parent combined with attachToParent true throws at addView.
   */
  @NonNull
  public static RestaurantAllergenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_allergen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantAllergenItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup, so after a break it holds the id of the absent view, for
    // example R.id.allergens_number when only the name was found.
    missingId: {
      id = R.id.allergens_name;
      MaterialTextView allergensName = ViewBindings.findChildViewById(rootView, id);
      if (allergensName == null) {
        break missingId;
      }

      id = R.id.allergens_number;
      MaterialTextView allergensNumber = ViewBindings.findChildViewById(rootView, id);
      if (allergensNumber == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }
      // The divider's binding is built before the row's constructor runs, so an exception from
      // DividerBinding.bind prevents the row binding from being created.
      DividerBinding binding_dividerBottom = DividerBinding.bind(dividerBottom);

      // The cast requires a FrameLayout root, matching the type returned by getRoot.
      return new RestaurantAllergenItemBinding((FrameLayout) rootView, allergensName,
          allergensNumber, binding_dividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
