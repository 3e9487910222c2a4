/*
 * Binds the empty cart item layout, whose root is itself the only view exposed as a field. Callers
 * obtain an instance through either inflate overload or through bind, because the constructor is
 * private. inflate creates the view and passes it to bind, and bind makes no lookups by ID.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class CartCartEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout space;

  private CartCartEmptyItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCartEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_cart_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCartEmptyItemBinding bind(@NonNull View rootView) {
    // Nothing below this check would otherwise fail on null, because casting null to LinearLayout
    // succeeds; without it, a binding holding null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly instead of being looked up, and a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout space = (LinearLayout) rootView;

    return new CartCartEmptyItemBinding((LinearLayout) rootView, space);
  }
}
