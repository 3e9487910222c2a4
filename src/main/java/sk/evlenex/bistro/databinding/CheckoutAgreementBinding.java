/*
 * Wraps the checkout_agreement layout, whose LinearLayout root holds a check box, a frame and a
 * text view, and exposes those three views as final fields. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all three are present. Otherwise it throws a NullPointerException naming the first
 * absent id. The constructor is private, so bind is the only way an instance is made.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final FrameLayout agreementInfo;

  @NonNull
  public final MaterialTextView agreementText;

  private CheckoutAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreementCheck, @NonNull FrameLayout agreementInfo,
      @NonNull MaterialTextView agreementText) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.agreementInfo = agreementInfo;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Adding happens below only when asked, and then parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.checkout_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.agreement_check;
      CheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.agreement_info;
      FrameLayout agreementInfo = ViewBindings.findChildViewById(rootView, id);
      if (agreementInfo == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      MaterialTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new CheckoutAgreementBinding((LinearLayout) rootView, agreementCheck, agreementInfo,
          agreementText);
    }
    // Turns the first missing id into its full name, e.g. "sk.evlenex.bistro:id/agreement_info", so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
