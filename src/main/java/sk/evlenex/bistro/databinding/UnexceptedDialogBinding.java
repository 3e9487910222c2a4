/*
 * Wraps the unexcepted_dialog layout, a LinearLayout holding a message and a title text view. Both
 * inflate overloads pass the root to bind, which resolves the two text views by ID and returns the
 * binding, or throws naming the first ID not found.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UnexceptedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView unexceptedDialogMessage;

  @NonNull
  public final MaterialTextView unexceptedDialogTitle;

  private UnexceptedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView unexceptedDialogMessage,
      @NonNull MaterialTextView unexceptedDialogTitle) {
    this.rootView = rootView;
    this.unexceptedDialogMessage = unexceptedDialogMessage;
    this.unexceptedDialogTitle = unexceptedDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnexceptedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnexceptedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added to the parent by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.unexcepted_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnexceptedDialogBinding bind(@NonNull View rootView) {
    int id;
    // The message is looked up before the title, so when both are absent only
    // unexcepted_dialog_message is named in the exception.
    missingId: {
      id = R.id.unexcepted_dialog_message;
      MaterialTextView unexceptedDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (unexceptedDialogMessage == null) {
        break missingId;
      }

      id = R.id.unexcepted_dialog_title;
      MaterialTextView unexceptedDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (unexceptedDialogTitle == null) {
        break missingId;
      }

      // The cast runs only once both children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new UnexceptedDialogBinding((LinearLayout) rootView, unexceptedDialogMessage,
          unexceptedDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
