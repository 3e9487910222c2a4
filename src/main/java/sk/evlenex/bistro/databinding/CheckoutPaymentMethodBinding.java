/*
 * Binds the checkout_payment_method section, a LinearLayout root holding checkable options for
 * cash, card and Google Pay, matching radio buttons, a payment spinner, several card detail views,
 * collapsed, expanded and zero-price views, and an included payment info block. bind looks up 23
 * ids in a fixed order. The payment_info view is passed on to CheckoutPaymentInfoBinding.bind and
 * kept as that nested binding. The first id not found stops the walk with a NullPointerException
 * naming it. The root is cast to LinearLayout only when the binding is constructed, after every
 * lookup has succeeded.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import customview.CheckableLinearLayout;

import sk.evlenex.bistro.R;

public final class CheckoutPaymentMethodBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is kept private, so callers reach the top LinearLayout only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressArrowDown;

  @NonNull
  public final MaterialTextView cardAlias;

  @NonNull
  public final MaterialTextView cardNumber;

  /**
   * Typed as customview.CheckableLinearLayout, so the view under card_option must be that class. A
   * plain LinearLayout there would fail the assignment from findChildViewById with a
   * ClassCastException.
   */
  @NonNull
  public final CheckableLinearLayout cardOption;

  @NonNull
  public final ImageView cardType;

  /**
   * cash, googlePay, otherCard and rememberCard are plain LinearLayout rows, while cashOption,
   * cardOption and googleOption are CheckableLinearLayout. bind checks each view against its own
   * declared class.
   */
  @NonNull
  public final LinearLayout cash;

  @NonNull
  public final CheckableLinearLayout cashOption;

  @NonNull
  public final MaterialTextView cashText;

  @NonNull
  public final MaterialTextView checkoutPaymentCashText;

  @NonNull
  public final FrameLayout checkoutPaymentCollapsed;

  @NonNull
  public final LinearLayout checkoutPaymentExpanded;

  @NonNull
  public final LinearLayout checkoutPaymentZeroPrice;

  @NonNull
  public final CheckableLinearLayout googleOption;

  @NonNull
  public final LinearLayout googlePay;

  @NonNull
  public final LinearLayout otherCard;

  @NonNull
  public final MaterialTextView otherCardText;

  /**
   * The three radio buttons, paymentCash, paymentGooglePay and paymentOnline, are each required
   * separately; nothing here links them into one group.
   */
  @NonNull
  public final MaterialRadioButton paymentCash;

  @NonNull
  public final MaterialRadioButton paymentGooglePay;

  /**
   * Nested binding rather than a raw view: its paymentInfo field is the FrameLayout found under
   * payment_info, and its paymentInfoText is the text view inside it.
   */
  @NonNull
  public final CheckoutPaymentInfoBinding paymentInfo;

  @NonNull
  public final LinearLayout paymentMethods;

  @NonNull
  public final MaterialRadioButton paymentOnline;

  /**
   * A plain android.widget.Spinner; bind only stores it and sets no adapter or selection.
   */
  @NonNull
  public final Spinner paymentSpinner;

  @NonNull
  public final LinearLayout rememberCard;

  /**
   * Only bind calls this private constructor, and only after all 23 lookups succeed, so no field
   * is null on a constructed instance.
   */
  private CheckoutPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressArrowDown, @NonNull MaterialTextView cardAlias,
      @NonNull MaterialTextView cardNumber, @NonNull CheckableLinearLayout cardOption,
      @NonNull ImageView cardType, @NonNull LinearLayout cash, @NonNull CheckableLinearLayout cashOption,
      @NonNull MaterialTextView cashText, @NonNull MaterialTextView checkoutPaymentCashText,
      @NonNull FrameLayout checkoutPaymentCollapsed, @NonNull LinearLayout checkoutPaymentExpanded,
      @NonNull LinearLayout checkoutPaymentZeroPrice,
      @NonNull CheckableLinearLayout googleOption, @NonNull LinearLayout googlePay,
      @NonNull LinearLayout otherCard, @NonNull MaterialTextView otherCardText,
      @NonNull MaterialRadioButton paymentCash, @NonNull MaterialRadioButton paymentGooglePay,
      @NonNull CheckoutPaymentInfoBinding paymentInfo, @NonNull LinearLayout paymentMethods,
      @NonNull MaterialRadioButton paymentOnline, @NonNull Spinner paymentSpinner,
      @NonNull LinearLayout rememberCard) {
    this.rootView = rootView;
    this.addressArrowDown = addressArrowDown;
    this.cardAlias = cardAlias;
    this.cardNumber = cardNumber;
    this.cardOption = cardOption;
    this.cardType = cardType;
    this.cash = cash;
    this.cashOption = cashOption;
    this.cashText = cashText;
    this.checkoutPaymentCashText = checkoutPaymentCashText;
    this.checkoutPaymentCollapsed = checkoutPaymentCollapsed;
    this.checkoutPaymentExpanded = checkoutPaymentExpanded;
    this.checkoutPaymentZeroPrice = checkoutPaymentZeroPrice;
    this.googleOption = googleOption;
    this.googlePay = googlePay;
    this.otherCard = otherCard;
    this.otherCardText = otherCardText;
    this.paymentCash = paymentCash;
    this.paymentGooglePay = paymentGooglePay;
    this.paymentInfo = paymentInfo;
    this.paymentMethods = paymentMethods;
    this.paymentOnline = paymentOnline;
    this.paymentSpinner = paymentSpinner;
    this.rememberCard = rememberCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the same attach handling as the other bindings: the layout is inflated without attaching,
   * so root is the LinearLayout itself, and it is added to parent only on request.
   */
  @NonNull
  public static CheckoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentMethodBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so when several children are absent only
      // the first in this order is reported. For example, with cardType and cash both absent, the
      // error names cardType.
      id = R.id.address_arrow_down;
      ImageView addressArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (addressArrowDown == null) {
        break missingId;
      }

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

      id = R.id.card_option;
      CheckableLinearLayout cardOption = ViewBindings.findChildViewById(rootView, id);
      if (cardOption == null) {
        break missingId;
      }

      id = R.id.cardType;
      ImageView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.cash;
      // ids such as cash, googlePay, cardAlias and rememberCard also occur in the spinner item
      // layout. findChildViewById searches only below this root, so a match here comes from this
      // section's tree.
      LinearLayout cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.cash_option;
      CheckableLinearLayout cashOption = ViewBindings.findChildViewById(rootView, id);
      if (cashOption == null) {
        break missingId;
      }

      id = R.id.cashText;
      MaterialTextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.checkout_payment_cash_text;
      MaterialTextView checkoutPaymentCashText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCashText == null) {
        break missingId;
      }

      id = R.id.checkout_payment_collapsed;
      FrameLayout checkoutPaymentCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentCollapsed == null) {
        break missingId;
      }

      id = R.id.checkout_payment_expanded;
      LinearLayout checkoutPaymentExpanded = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentExpanded == null) {
        break missingId;
      }

      id = R.id.checkout_payment_zero_price;
      LinearLayout checkoutPaymentZeroPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentZeroPrice == null) {
        break missingId;
      }

      id = R.id.google_option;
      CheckableLinearLayout googleOption = ViewBindings.findChildViewById(rootView, id);
      if (googleOption == null) {
        break missingId;
      }

      id = R.id.googlePay;
      LinearLayout googlePay = ViewBindings.findChildViewById(rootView, id);
      if (googlePay == null) {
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

      id = R.id.payment_cash;
      MaterialRadioButton paymentCash = ViewBindings.findChildViewById(rootView, id);
      if (paymentCash == null) {
        break missingId;
      }

      id = R.id.payment_google_pay;
      MaterialRadioButton paymentGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (paymentGooglePay == null) {
        break missingId;
      }

      // payment_info is fetched as a plain View and then bound. A view that is not a FrameLayout,
      // or that lacks payment_info_text, makes CheckoutPaymentInfoBinding.bind throw from here,
      // before payment_methods is looked up.
      id = R.id.payment_info;
      View paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }
      CheckoutPaymentInfoBinding binding_paymentInfo = CheckoutPaymentInfoBinding.bind(paymentInfo);

      id = R.id.payment_methods;
      LinearLayout paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_online;
      MaterialRadioButton paymentOnline = ViewBindings.findChildViewById(rootView, id);
      if (paymentOnline == null) {
        break missingId;
      }

      id = R.id.payment_spinner;
      Spinner paymentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentSpinner == null) {
        break missingId;
      }

      id = R.id.rememberCard;
      LinearLayout rememberCard = ViewBindings.findChildViewById(rootView, id);
      if (rememberCard == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong type shows up as a
      // ClassCastException only once all the children were found.
      return new CheckoutPaymentMethodBinding((LinearLayout) rootView, addressArrowDown, cardAlias,
          cardNumber, cardOption, cardType, cash, cashOption, cashText, checkoutPaymentCashText,
          checkoutPaymentCollapsed, checkoutPaymentExpanded, checkoutPaymentZeroPrice, googleOption,
          googlePay, otherCard, otherCardText, paymentCash, paymentGooglePay, binding_paymentInfo,
          paymentMethods, paymentOnline, paymentSpinner, rememberCard);
    }
    // getResourceName returns the full package:type/entry name; for example, it ends in
    // id/cashText when cashText is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
