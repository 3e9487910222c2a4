/*
 * Wraps the restaurant_allergens_error layout, whose root is a ScrollView with no child views
 * referenced here, so only the root is kept. Both inflate overloads end in bind, which rejects
 * null and casts the root.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class RestaurantAllergensErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private RestaurantAllergensErrorBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantAllergensErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantAllergensErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root through addView only when asked; with a null
    // parent, attachToParent must stay false.
    View root = inflater.inflate(R.layout.restaurant_allergens_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantAllergensErrorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this explicit test turns a null root
    // into a NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a ScrollView, otherwise this cast throws ClassCastException.
    return new RestaurantAllergensErrorBinding((ScrollView) rootView);
  }
}
