/*
 * Binds the forgot_pass_bistro screen layout: a LinearLayout root with a card, a phone entry field
 * and its input layout, a scroll view, an agreement text and an included toolbar. The inflate
 * overloads create the layout and hand the root to bind. bind resolves the six children in a fixed
 * order, wraps the toolbar include in a ToolbarHomeBinding, and builds the binding only when every
 * lookup succeeds.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.evlenex.bistro.R;

public final class ForgotPassBistroBinding implements ViewBinding {
  private final  LinearLayout rootView;

  public final  MaterialCardView forgotPass;

  public final  TextInputEditText forgotPassPhone;

  public final  TextInputLayout forgotPassPhoneInput;

  public final  ScrollView forgotPassScroll;

  public final  TextView recaptchaAgreement;

  /**
   * Holds a nested binding rather than a View, so the toolbar's children are reached through this
   * object's own fields.
   */
  public final  ToolbarHomeBinding toolbar;

  private ForgotPassBistroBinding(
       LinearLayout rootView,
       MaterialCardView forgotPass,
       TextInputEditText forgotPassPhone,
       TextInputLayout forgotPassPhoneInput,
       ScrollView forgotPassScroll,
       TextView recaptchaAgreement,
       ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.forgotPass = forgotPass;
    this.forgotPassPhone = forgotPassPhone;
    this.forgotPassPhoneInput = forgotPassPhoneInput;
    this.forgotPassScroll = forgotPassScroll;
    this.recaptchaAgreement = recaptchaAgreement;
    this.toolbar = toolbar;
  }

  @Override
   public  LinearLayout getRoot() {
    return rootView;
  }

   public static ForgotPassBistroBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static ForgotPassBistroBinding inflate( LayoutInflater inflater,  ViewGroup parent,
      boolean attachToParent) {
     // The layout is inflated without attaching, so the returned view is the layout root that bind
     // casts to LinearLayout. Attaching, when asked for, happens afterwards and requires a
     // non-null parent.
     View root = inflater.inflate(R.layout.forgot_pass_bistro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static ForgotPassBistroBinding bind( View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so on a break id names the missing view. For
    // example, if forgot_pass_scroll is absent, the message reports that id even though the three
    // earlier views were found.
    missingId: {
      id = R.id.forgot_pass;
       MaterialCardView forgotPass = ViewBindings.findChildViewById(rootView, id);
      if (forgotPass == null) {
        break missingId;
      }

      id = R.id.forgot_pass_phone;
       TextInputEditText forgotPassPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassPhone == null) {
        break missingId;
      }

      id = R.id.forgot_pass_phone_input;
       TextInputLayout forgotPassPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassPhoneInput == null) {
        break missingId;
      }

      id = R.id.forgot_pass_scroll;
       ScrollView forgotPassScroll = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassScroll == null) {
        break missingId;
      }

      id = R.id.recaptcha_agreement;
       TextView recaptchaAgreement = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
       View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
       // The toolbar is an included layout, so the found view is wrapped by
       // ToolbarHomeBinding.bind, and that nested binding is what the field holds.
       ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // Reached only after all six lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ForgotPassBistroBinding((LinearLayout) rootView, forgotPass,
          forgotPassPhone, forgotPassPhoneInput, forgotPassScroll, recaptchaAgreement,
          binding_toolbar);
    }
     String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
