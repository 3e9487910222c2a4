/*
 * Binds the checkout_age layout, a FrameLayout root holding an age_agreement CheckBox and an
 * age_info FrameLayout. bind checks those two ids in order and throws a NullPointerException
 * naming the first absent one. The root is not looked up; it is cast and stored as both rootView
 * and ageLayout.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.bistro.R;

public final class CheckoutAgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox ageAgreement;

  @NonNull
  public final FrameLayout ageInfo;

  /**
   * Same object as the root, set by cast in bind.
   */
  @NonNull
  public final FrameLayout ageLayout;

  private CheckoutAgeBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ageAgreement,
      @NonNull FrameLayout ageInfo, @NonNull FrameLayout ageLayout) {
    this.rootView = rootView;
    this.ageAgreement = ageAgreement;
    this.ageInfo = ageInfo;
    this.ageLayout = ageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.checkout_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAgeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.age_agreement;
      CheckBox ageAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ageAgreement == null) {
        break missingId;
      }

      id = R.id.age_info;
      FrameLayout ageInfo = ViewBindings.findChildViewById(rootView, id);
      if (ageInfo == null) {
        break missingId;
      }

      // No id lookup, so no break can happen here; a root of another type throws
      // ClassCastException instead.
      FrameLayout ageLayout = (FrameLayout) rootView;

      return new CheckoutAgeBinding((FrameLayout) rootView, ageAgreement, ageInfo, ageLayout);
    }
    // For example, with age_info absent, id holds R.id.age_info and the message ends in
    // package:id/age_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
