/*
 * Binds the checkout_ban_user layout, whose LinearLayout root holds a single required text view.
 * inflate builds the tree and defers to bind. bind either returns a binding holding the root and
 * restaurantBanText or throws a NullPointerException naming that view's id when it is absent.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutBanUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView restaurantBanText;

  private CheckoutBanUserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView restaurantBanText) {
    this.rootView = rootView;
    this.restaurantBanText = restaurantBanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutBanUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutBanUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The optional addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_ban_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutBanUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.restaurant_ban_text;
      MaterialTextView restaurantBanText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantBanText == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast expects a LinearLayout root and throws
      // ClassCastException otherwise.
      return new CheckoutBanUserBinding((LinearLayout) rootView, restaurantBanText);
    }
    // id can only be restaurant_ban_text here, the sole lookup, so the message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
