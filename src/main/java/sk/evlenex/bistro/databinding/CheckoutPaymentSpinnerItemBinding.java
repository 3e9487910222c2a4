/*
 * Binds the checkout_payment_spinner_item layout, a LinearLayout root with views for a card
 * (alias, number and type image), a cash row, a Google Pay row, an other-card row and a
 * remember-card row. bind requires all ten children and checks them in alphabetical order of field
 * name. It throws a NullPointerException naming the first one missing. Unlike the other bindings,
 * it exposes no field for the root besides getRoot.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutPaymentSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView cardAlias;

  @NonNull
  public final MaterialTextView cardNumber;

  @NonNull
  public final ImageView cardType;

  @NonNull
  public final LinearLayout cash;

  @NonNull
  public final MaterialTextView cashText;

  @NonNull
  public final LinearLayout googlePay;

  /**
   * googlePayText exists only in this binding: CheckoutPaymentMethodBinding has a googlePay row
   * but binds no text view under this id.
   */
  @NonNull
  public final MaterialTextView googlePayText;

  @NonNull
  public final LinearLayout otherCard;

  @NonNull
  public final MaterialTextView otherCardText;

  @NonNull
  public final LinearLayout rememberCard;

  /**
   * Private and reached only through bind, so every field of a constructed item is non-null.
   */
  private CheckoutPaymentSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView cardAlias, @NonNull MaterialTextView cardNumber,
      @NonNull ImageView cardType, @NonNull LinearLayout cash, @NonNull MaterialTextView cashText,
      @NonNull LinearLayout googlePay, @NonNull MaterialTextView googlePayText,
      @NonNull LinearLayout otherCard, @NonNull MaterialTextView otherCardText,
      @NonNull LinearLayout rememberCard) {
    this.rootView = rootView;
    this.cardAlias = cardAlias;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.cash = cash;
    this.cashText = cashText;
    this.googlePay = googlePay;
    this.googlePayText = googlePayText;
    this.otherCard = otherCard;
    this.otherCardText = otherCardText;
    this.rememberCard = rememberCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params for that parent
   * without adding it; passing true adds it at once through addView.
   */
  @NonNull
  public static CheckoutPaymentSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentSpinnerItemBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Uses the same R.id constants as CheckoutPaymentMethodBinding. Each lookup searches only
      // below rootView, so matches come from this item's own tree.
      id = R.id.cardAlias;
      MaterialTextView cardAlias = ViewBindings.findChildViewById(rootView, id);
      if (cardAlias == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MaterialTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      // cash, googlePay, otherCard and rememberCard must be LinearLayouts and the text views must
      // be MaterialTextViews. A different class under one of these ids fails with a
      // ClassCastException at the assignment rather than with the missing-view error.
      id = R.id.cash;
      LinearLayout cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.cashText;
      MaterialTextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.googlePay;
      LinearLayout googlePay = ViewBindings.findChildViewById(rootView, id);
      if (googlePay == null) {
        break missingId;
      }

      id = R.id.googlePayText;
      MaterialTextView googlePayText = ViewBindings.findChildViewById(rootView, id);
      if (googlePayText == null) {
        break missingId;
      }

      id = R.id.otherCard;
      LinearLayout otherCard = ViewBindings.findChildViewById(rootView, id);
      if (otherCard == null) {
        break missingId;
      }

      id = R.id.otherCardText;
      MaterialTextView otherCardText = ViewBindings.findChildViewById(rootView, id);
      if (otherCardText == null) {
        break missingId;
      }

      id = R.id.rememberCard;
      LinearLayout rememberCard = ViewBindings.findChildViewById(rootView, id);
      if (rememberCard == null) {
        break missingId;
      }

      // The root cast happens last, after all ten lookups.
      return new CheckoutPaymentSpinnerItemBinding((LinearLayout) rootView, cardAlias, cardNumber,
          cardType, cash, cashText, googlePay, googlePayText, otherCard, otherCardText, rememberCard);
    }
    // With cardAlias present but cardNumber absent, id is still R.id.cardNumber here, so the
    // message ends with id/cardNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
