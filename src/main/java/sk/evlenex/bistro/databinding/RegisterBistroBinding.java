/*
 * Binds the register_bistro layout: a ConstraintLayout holding phone, password and repeat-password
 * fields, two agreement texts, a card, a scroll view and an included toolbar. inflate creates the
 * tree, optionally adds it to a parent, and passes the root to bind. bind looks up all eleven ids
 * in a fixed order and wraps the toolbar in ToolbarHomeBinding. It returns an instance only if
 * every view is found; otherwise it throws NullPointerException naming the first missing id.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.evlenex.bistro.R;

public final class RegisterBistroBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recaptchaAgreement;

  @NonNull
  public final MaterialCardView registerBistro;

  /**
   * Each text field is bound as a pair: a TextInputEditText, and a TextInputLayout under a
   * separate id ending in _input. The two are looked up independently, and both must be present.
   */
  @NonNull
  public final TextInputEditText registerBistroPassword;

  @NonNull
  public final TextInputLayout registerBistroPasswordInput;

  @NonNull
  public final TextInputEditText registerBistroPhone;

  @NonNull
  public final TextInputLayout registerBistroPhoneInput;

  @NonNull
  public final TextInputEditText registerBistroRepeatPassword;

  @NonNull
  public final TextInputLayout registerBistroRepeatPasswordInput;

  @NonNull
  public final ScrollView registerBistroScroll;

  @NonNull
  public final TextView termsAgreement;

  /**
   * A nested binding, not a raw view; the views inside the toolbar are reached through
   * ToolbarHomeBinding.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * Private; only bind constructs instances, so every field is non-null.
   */
  private RegisterBistroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recaptchaAgreement, @NonNull MaterialCardView registerBistro,
      @NonNull TextInputEditText registerBistroPassword,
      @NonNull TextInputLayout registerBistroPasswordInput,
      @NonNull TextInputEditText registerBistroPhone,
      @NonNull TextInputLayout registerBistroPhoneInput,
      @NonNull TextInputEditText registerBistroRepeatPassword,
      @NonNull TextInputLayout registerBistroRepeatPasswordInput,
      @NonNull ScrollView registerBistroScroll, @NonNull TextView termsAgreement,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.recaptchaAgreement = recaptchaAgreement;
    this.registerBistro = registerBistro;
    this.registerBistroPassword = registerBistroPassword;
    this.registerBistroPasswordInput = registerBistroPasswordInput;
    this.registerBistroPhone = registerBistroPhone;
    this.registerBistroPhoneInput = registerBistroPhoneInput;
    this.registerBistroRepeatPassword = registerBistroRepeatPassword;
    this.registerBistroRepeatPasswordInput = registerBistroRepeatPasswordInput;
    this.registerBistroScroll = registerBistroScroll;
    this.termsAgreement = termsAgreement;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBistroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is returned. Attaching is done by
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.register_bistro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBistroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if
    // register_bistro_phone_input were absent, the first five lookups succeed and the sixth
    // returns null. The break then leaves id at R.id.register_bistro_phone_input and the message
    // names it, while later views such as toolbar are never searched.
    missingId: {
      id = R.id.recaptcha_agreement;
      TextView recaptchaAgreement = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaAgreement == null) {
        break missingId;
      }

      id = R.id.register_bistro;
      MaterialCardView registerBistro = ViewBindings.findChildViewById(rootView, id);
      if (registerBistro == null) {
        break missingId;
      }

      id = R.id.register_bistro_password;
      TextInputEditText registerBistroPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerBistroPassword == null) {
        break missingId;
      }

      id = R.id.register_bistro_password_input;
      TextInputLayout registerBistroPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (registerBistroPasswordInput == null) {
        break missingId;
      }

      id = R.id.register_bistro_phone;
      TextInputEditText registerBistroPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerBistroPhone == null) {
        break missingId;
      }

      id = R.id.register_bistro_phone_input;
      TextInputLayout registerBistroPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (registerBistroPhoneInput == null) {
        break missingId;
      }

      id = R.id.register_bistro_repeat_password;
      TextInputEditText registerBistroRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerBistroRepeatPassword == null) {
        break missingId;
      }

      id = R.id.register_bistro_repeat_password_input;
      TextInputLayout registerBistroRepeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (registerBistroRepeatPasswordInput == null) {
        break missingId;
      }

      id = R.id.register_bistro_scroll;
      ScrollView registerBistroScroll = ViewBindings.findChildViewById(rootView, id);
      if (registerBistroScroll == null) {
        break missingId;
      }

      id = R.id.terms_agreement;
      TextView termsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (termsAgreement == null) {
        break missingId;
      }

      // The toolbar is found as a plain View first and only then passed to
      // ToolbarHomeBinding.bind, so a missing toolbar is reported under R.id.toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding bindingToolbar = ToolbarHomeBinding.bind(toolbar);

      return new RegisterBistroBinding((ConstraintLayout) rootView, recaptchaAgreement,
          registerBistro, registerBistroPassword, registerBistroPasswordInput, registerBistroPhone,
          registerBistroPhoneInput, registerBistroRepeatPassword, registerBistroRepeatPasswordInput,
          registerBistroScroll, termsAgreement, bindingToolbar);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
