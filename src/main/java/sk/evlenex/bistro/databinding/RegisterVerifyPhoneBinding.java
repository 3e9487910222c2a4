/*
 * Holds typed references to the views of the register_verify_phone layout, so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the
 * inflate overloads or hands an already inflated root to bind. Both paths end in bind, which finds
 * each required child by id in a fixed order and builds the holder through the private
 * constructor. A missing child stops construction with a NullPointerException naming the first
 * absent id. The view found at R.id.toolbar is wrapped in its own ToolbarHomeBinding instead of
 * being kept as a plain view.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * An instance exists only after bind has found all of its child views, and every field is final
 * and assigned once, so a binding never points at a partial set of views.
 */
public final class RegisterVerifyPhoneBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and reached only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final ImageView line5;

  @NonNull
  public final ImageView line6;

  @NonNull
  public final MaterialTextView num1;

  @NonNull
  public final MaterialTextView num2;

  @NonNull
  public final MaterialTextView num3;

  @NonNull
  public final MaterialTextView num4;

  @NonNull
  public final MaterialTextView num5;

  @NonNull
  public final MaterialTextView num6;

  /**
   * A nested binding built from the view with id toolbar, so that view's own children are reached
   * through this object rather than through this class.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final TextInputEditText verifyPhoneHiddenNumber;

  @NonNull
  public final MaterialTextView verifyPhonePhoneNumber;

  @NonNull
  public final ScrollView verifyPhoneScroll;

  @NonNull
  public final LinearLayout verifyResendSms;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them and relies on bind having already rejected any null.
   */
  private RegisterVerifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull ImageView line3,
      @NonNull ImageView line4, @NonNull ImageView line5, @NonNull ImageView line6,
      @NonNull MaterialTextView num1, @NonNull MaterialTextView num2, @NonNull MaterialTextView num3,
      @NonNull MaterialTextView num4, @NonNull MaterialTextView num5,
      @NonNull MaterialTextView num6, @NonNull ToolbarHomeBinding toolbar,
      @NonNull TextInputEditText verifyPhoneHiddenNumber,
      @NonNull MaterialTextView verifyPhonePhoneNumber, @NonNull ScrollView verifyPhoneScroll,
      @NonNull LinearLayout verifyResendSms) {
    this.rootView = rootView;
    this.empty = empty;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.toolbar = toolbar;
    this.verifyPhoneHiddenNumber = verifyPhoneHiddenNumber;
    this.verifyPhonePhoneNumber = verifyPhonePhoneNumber;
    this.verifyPhoneScroll = verifyPhoneScroll;
    this.verifyResendSms = verifyResendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static RegisterVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes are resolved against it;
   * attaching is done separately by addView. With a null parent, attachToParent must be false,
   * otherwise parent.addView throws NullPointerException.
   */
  @NonNull
  public static RegisterVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated roots go through the same lookup as roots passed in directly, so a layout
    // lacking a required id fails here as well.
    return bind(root);
  }

  @NonNull
  public static RegisterVerifyPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so when a lookup returns null and breaks out, id
    // still names that view. For example, if empty, line_1 to line_6, num_1 and num_2 are found
    // but num_3 is not, the break leaves id at R.id.num_3, and the message ends in id/num_3.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.line_1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      ImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      ImageView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line_6;
      ImageView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.num_1;
      MaterialTextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num_2;
      MaterialTextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num_3;
      MaterialTextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num_4;
      MaterialTextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num_5;
      MaterialTextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num_6;
      MaterialTextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound right after it is found and before the remaining ids are
      // checked, so any exception from ToolbarHomeBinding.bind surfaces ahead of a later missing
      // id.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.verify_phone_hidden_number;
      TextInputEditText verifyPhoneHiddenNumber = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneHiddenNumber == null) {
        break missingId;
      }

      id = R.id.verify_phone_phone_number;
      MaterialTextView verifyPhonePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhonePhoneNumber == null) {
        break missingId;
      }

      id = R.id.verify_phone_scroll;
      ScrollView verifyPhoneScroll = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneScroll == null) {
        break missingId;
      }

      id = R.id.verify_resend_sms;
      LinearLayout verifyResendSms = ViewBindings.findChildViewById(rootView, id);
      if (verifyResendSms == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // LinearLayout, and any other root type throws ClassCastException here.
      return new RegisterVerifyPhoneBinding((LinearLayout) rootView, empty, line1, line2, line3,
          line4, line5, line6, num1, num2, num3, num4, num5, num6, binding_toolbar,
          verifyPhoneHiddenNumber, verifyPhonePhoneNumber, verifyPhoneScroll, verifyResendSms);
    }
    // getResourceName turns the numeric id into its package-qualified name of the form
    // package:id/entry, which makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no fallback and no partial binding: one absent view makes the whole bind fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
