/*
 * Wraps the CoordinatorLayout root of the restaurants_products_more_food layout, which exposes no
 * child views, so the binding holds only the root. inflate builds the tree and hands its root to
 * bind, which rejects null and casts.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class RestaurantsProductsMoreFoodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private RestaurantsProductsMoreFoodBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsProductsMoreFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsProductsMoreFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent. Attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurants_products_more_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsProductsMoreFoodBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this check is the only place a null root is reported, and
    // the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a CoordinatorLayout.
    return new RestaurantsProductsMoreFoodBinding((CoordinatorLayout) rootView);
  }
}
