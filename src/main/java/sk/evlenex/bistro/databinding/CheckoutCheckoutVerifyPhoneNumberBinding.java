/*
 * Binds the checkout_checkout_verify_phone_number layout: a LinearLayout root holding a hidden
 * text input, four text views num1 to num4 with four images line1 to line4, two further text
 * views, an empty container and an included toolbar. bind resolves these twelve plain views and
 * the toolbar in a fixed order. It stops at the first missing id and throws a NullPointerException
 * naming it. The toolbar view is not stored directly; it is handed to
 * ToolbarToolbarInfoIconBinding.bind, and the nested binding that call returns becomes the toolbar
 * field, so the toolbar's children are reached through that object.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutCheckoutVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView bistroRecaptcha;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextInputEditText hiddenNumber;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final MaterialTextView num1;

  @NonNull
  public final MaterialTextView num2;

  @NonNull
  public final MaterialTextView num3;

  @NonNull
  public final MaterialTextView num4;

  @NonNull
  public final MaterialTextView phoneNumberValue;

  /**
   * Nested binding for the included toolbar, not a View; toolbar.getRoot() gives the toolbar view
   * itself.
   */
  @NonNull
  public final ToolbarToolbarInfoIconBinding toolbar;

  /**
   * Private; bind supplies the arguments in the same order as its lookups, after every plain view
   * has passed a null check.
   */
  private CheckoutCheckoutVerifyPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView bistroRecaptcha, @NonNull LinearLayout empty,
      @NonNull TextInputEditText hiddenNumber, @NonNull ImageView line1, @NonNull ImageView line2,
      @NonNull ImageView line3, @NonNull ImageView line4, @NonNull MaterialTextView num1,
      @NonNull MaterialTextView num2, @NonNull MaterialTextView num3, @NonNull MaterialTextView num4,
      @NonNull MaterialTextView phoneNumberValue, @NonNull ToolbarToolbarInfoIconBinding toolbar) {
    this.rootView = rootView;
    this.bistroRecaptcha = bistroRecaptcha;
    this.empty = empty;
    this.hiddenNumber = hiddenNumber;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.phoneNumberValue = phoneNumberValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCheckoutVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCheckoutVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given. The view joins parent only through the
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.checkout_checkout_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCheckoutVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported. For example, with both hiddenNumber and num2 absent, the message
      // names hiddenNumber and num2 is never searched.
      id = R.id.bistroRecaptcha;
      MaterialTextView bistroRecaptcha = ViewBindings.findChildViewById(rootView, id);
      if (bistroRecaptcha == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.hiddenNumber;
      TextInputEditText hiddenNumber = ViewBindings.findChildViewById(rootView, id);
      if (hiddenNumber == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      ImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.num1;
      MaterialTextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      MaterialTextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      MaterialTextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      MaterialTextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.phoneNumberValue;
      MaterialTextView phoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View; only its presence is checked here, and its contents are resolved
      // by the nested bind call below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always receives a non-null view. Anything
      // that call throws for its own children surfaces before this binding is built.
      ToolbarToolbarInfoIconBinding binding_toolbar = ToolbarToolbarInfoIconBinding.bind(toolbar);

      // The cast expects a LinearLayout root, and the nested binding, not the raw toolbar view, is
      // what gets stored.
      return new CheckoutCheckoutVerifyPhoneNumberBinding((LinearLayout) rootView, bistroRecaptcha,
          empty, hiddenNumber, line1, line2, line3, line4, num1, num2, num3, num4, phoneNumberValue,
          binding_toolbar);
    }
    // Example message: "Missing required view with ID: sk.evlenex.bistro:id/hiddenNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
