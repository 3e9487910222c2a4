/*
 * Binds the age_confirmation_dialog layout: a LinearLayout root with a back MaterialButton, a
 * continue control that is a MaterialCardView, and two text views, message and text. bind resolves
 * the four children in order and builds the object only when all of them exist. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class AgeConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  /**
   * The continue control is typed as a MaterialCardView, not a button, so any code that configures
   * it works with a card view.
   */
  @NonNull
  public final MaterialCardView continueButton;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView text;

  private AgeConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialCardView continueButton,
      @NonNull MaterialTextView message, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.message = message;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Inflating detached keeps the return
    // value the layout root.
    View root = inflater.inflate(R.layout.age_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeConfirmationDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // The order of the checks decides which id is reported; with both message and text absent, the
    // exception names message.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialCardView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new AgeConfirmationDialogBinding((LinearLayout) rootView, backButton, continueButton,
          message, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
