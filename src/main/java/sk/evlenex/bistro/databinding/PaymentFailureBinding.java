/*
 * Binds the payment_failure layout, a FrameLayout root holding a ScrollView named payment, two
 * MaterialButtons (cash, otherCard) and three MaterialTextViews (cancelOrder, errorMessage,
 * errorTitle). inflate builds the tree and hands it to bind, which resolves the six ids one after
 * another. It returns a holder only when all of them exist, so every public field is non-null once
 * constructed.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class PaymentFailureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as MaterialTextView, while cash and otherCard are MaterialButton; the cast of the lookup
   * result enforces this.
   */
  @NonNull
  public final MaterialTextView cancelOrder;

  @NonNull
  public final MaterialButton cash;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final MaterialTextView errorTitle;

  @NonNull
  public final MaterialButton otherCard;

  @NonNull
  public final ScrollView payment;

  private PaymentFailureBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView cancelOrder, @NonNull MaterialButton cash,
      @NonNull MaterialTextView errorMessage, @NonNull MaterialTextView errorTitle,
      @NonNull MaterialButton otherCard, @NonNull ScrollView payment) {
    this.rootView = rootView;
    this.cancelOrder = cancelOrder;
    this.cash = cash;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.otherCard = otherCard;
    this.payment = payment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root equal to the layout's
    // FrameLayout, which the cast in bind requires.
    View root = inflater.inflate(R.layout.payment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cancelOrder, cash, errorMessage, errorTitle, otherCard, payment, and the first
      // null ends the block; for example, with cash and payment both missing, only cash is named.
      id = R.id.cancelOrder;
      MaterialTextView cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.cash;
      MaterialButton cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      MaterialTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      MaterialTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.otherCard;
      MaterialButton otherCard = ViewBindings.findChildViewById(rootView, id);
      if (otherCard == null) {
        break missingId;
      }

      id = R.id.payment;
      // The ScrollView is searched among the root's descendants, so it must sit below the
      // FrameLayout and cannot be the root.
      ScrollView payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      // The root cast to FrameLayout follows all six lookups.
      return new PaymentFailureBinding((FrameLayout) rootView, cancelOrder, cash, errorMessage,
          errorTitle, otherCard, payment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
