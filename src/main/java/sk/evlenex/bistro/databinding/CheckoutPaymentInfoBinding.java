/*
 * Binds the checkout_payment_info layout, a FrameLayout root that holds one required text view.
 * bind casts the root and looks up payment_info_text. CheckoutPaymentMethodBinding.bind calls this
 * on its payment_info view, so a missing text view there stops binding of the whole payment
 * section.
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

public final class CheckoutPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the one cast root to both fields.
   */
  @NonNull
  public final FrameLayout paymentInfo;

  @NonNull
  public final MaterialTextView paymentInfoText;

  private CheckoutPaymentInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paymentInfo, @NonNull MaterialTextView paymentInfoText) {
    this.rootView = rootView;
    this.paymentInfo = paymentInfo;
    this.paymentInfoText = paymentInfoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentInfoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws a ClassCastException before any
      // child lookup. At that point id is not yet assigned, which is why only the lookup below can
      // reach the error path.
      FrameLayout paymentInfo = (FrameLayout) rootView;

      id = R.id.payment_info_text;
      MaterialTextView paymentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoText == null) {
        break missingId;
      }

      return new CheckoutPaymentInfoBinding((FrameLayout) rootView, paymentInfo, paymentInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
