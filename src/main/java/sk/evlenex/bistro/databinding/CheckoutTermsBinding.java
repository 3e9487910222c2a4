/*
 * Binds the checkout_terms layout: a LinearLayout root holding an included age section, two
 * agreement containers, and the reCAPTCHA disclaimer, info and layout views. Both inflate
 * overloads delegate to bind, which resolves the six children in a fixed order. It hands the
 * included age view to CheckoutAgeBinding.bind, so callers reach its views through the age field.
 * The first child that cannot be found stops construction with a NullPointerException naming its
 * ID.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested holder for the included age layout, built from the view found under R.id.age rather
   * than kept as a raw View.
   */
  @NonNull
  public final CheckoutAgeBinding age;

  @NonNull
  public final LinearLayout agreementsLayout;

  @NonNull
  public final LinearLayoutCompat agreementsLayoutParent;

  @NonNull
  public final MaterialTextView reCaptchaDisclaimer;

  @NonNull
  public final FrameLayout reCaptchaInfo;

  @NonNull
  public final FrameLayout reCaptchaLayout;

  private CheckoutTermsBinding(@NonNull LinearLayout rootView, @NonNull CheckoutAgeBinding age,
      @NonNull LinearLayout agreementsLayout,
      @NonNull LinearLayoutCompat agreementsLayoutParent,
      @NonNull MaterialTextView reCaptchaDisclaimer, @NonNull FrameLayout reCaptchaInfo,
      @NonNull FrameLayout reCaptchaLayout) {
    this.rootView = rootView;
    this.age = age;
    this.agreementsLayout = agreementsLayout;
    this.agreementsLayoutParent = agreementsLayoutParent;
    this.reCaptchaDisclaimer = reCaptchaDisclaimer;
    this.reCaptchaInfo = reCaptchaInfo;
    this.reCaptchaLayout = reCaptchaLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attachment happens below, so the
    // returned root is the inflated layout rather than the parent. Calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.checkout_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutTermsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks out of this block on null, so after the
    // break id names exactly the first missing view. For example, if age is found but
    // agreements_layout is not, the exception message ends with the name of agreements_layout, and
    // the views after it are never searched.
    missingId: {
      id = R.id.age;
      View age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }
      // The age view is wrapped only after it is known to exist, so this call never passes null to
      // CheckoutAgeBinding.bind.
      CheckoutAgeBinding binding_age = CheckoutAgeBinding.bind(age);

      id = R.id.agreements_layout;
      LinearLayout agreementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementsLayout == null) {
        break missingId;
      }

      id = R.id.agreementsLayoutParent;
      LinearLayoutCompat agreementsLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (agreementsLayoutParent == null) {
        break missingId;
      }

      id = R.id.reCaptchaDisclaimer;
      MaterialTextView reCaptchaDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (reCaptchaDisclaimer == null) {
        break missingId;
      }

      id = R.id.reCaptchaInfo;
      FrameLayout reCaptchaInfo = ViewBindings.findChildViewById(rootView, id);
      if (reCaptchaInfo == null) {
        break missingId;
      }

      id = R.id.reCaptchaLayout;
      FrameLayout reCaptchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (reCaptchaLayout == null) {
        break missingId;
      }

      return new CheckoutTermsBinding((LinearLayout) rootView, binding_age, agreementsLayout,
          agreementsLayoutParent, reCaptchaDisclaimer, reCaptchaInfo, reCaptchaLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
