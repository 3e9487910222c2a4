/*
 * Wraps the ConstraintLayout root of the restaurant_top_space layout, which exposes no child
 * views, so the binding carries only the root for getRoot. inflate builds the tree and passes its
 * root to bind, which checks it for null and casts it.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class RestaurantTopSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RestaurantTopSpaceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantTopSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantTopSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_top_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantTopSpaceBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is where a null root is reported, and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new RestaurantTopSpaceBinding((ConstraintLayout) rootView);
  }
}
