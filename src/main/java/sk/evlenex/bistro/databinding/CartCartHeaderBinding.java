/*
 * Binds the cart header layout and exposes only its root, since no child views are looked up.
 * Callers obtain an instance through either inflate overload or through bind, because the
 * constructor is private. inflate creates the view and passes it to bind, which casts it to
 * LinearLayout.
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

public final class CartCartHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CartCartHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so the root joins parent only through the
    // addView call below.
    View root = inflater.inflate(R.layout.cart_cart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCartHeaderBinding bind(@NonNull View rootView) {
    // The explicit check is the only guard against null, because casting null to LinearLayout at
    // the return would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CartCartHeaderBinding((LinearLayout) rootView);
  }
}
