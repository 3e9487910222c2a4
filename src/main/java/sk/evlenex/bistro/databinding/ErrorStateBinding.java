/*
 * Binds the error_state layout, a LinearLayout holding a button, a text view and a title view.
 * bind looks up the button, text and title in that order and also exposes the root itself as root,
 * so root and getRoot() return one object. If any of the three children cannot be found, binding
 * stops with a NullPointerException naming its ID.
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
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Same instance as rootView, reachable as a public field as well as through getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  private ErrorStateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull LinearLayout root, @NonNull MaterialTextView text, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.root = root;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters here; the LinearLayout is attached afterwards by
    // addView, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID the error names: if both text and title are absent, the break
    // happens at text, so the message names text and title is never searched.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root needs no lookup; it is cast to LinearLayout, which throws ClassCastException for
      // any other root type before text and title are searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ErrorStateBinding((LinearLayout) rootView, button, root, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
