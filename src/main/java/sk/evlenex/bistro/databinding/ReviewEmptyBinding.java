/*
 * Binds the review_empty layout, a LinearLayout root with a title, a description and a login
 * button, to typed fields. inflate builds the views and passes the root to bind. bind resolves the
 * three children by id in a fixed order and passes them to the private constructor, or throws
 * naming the first id it could not find.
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

public final class ReviewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView reviewEmptyDescription;

  /**
   * The only button in this binding; the binding itself attaches no listener to it.
   */
  @NonNull
  public final MaterialButton reviewEmptyLogin;

  @NonNull
  public final MaterialTextView reviewEmptyTitle;

  private ReviewEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView reviewEmptyDescription, @NonNull MaterialButton reviewEmptyLogin,
      @NonNull MaterialTextView reviewEmptyTitle) {
    this.rootView = rootView;
    this.reviewEmptyDescription = reviewEmptyDescription;
    this.reviewEmptyLogin = reviewEmptyLogin;
    this.reviewEmptyTitle = reviewEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, while a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.review_empty, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order description, login button, title, which differs from the
    // constructor's parameter order. For example, if only the title were missing, both earlier
    // lookups would succeed and the exception would name review_empty_title.
    missingId: {
      id = R.id.review_empty_description;
      MaterialTextView reviewEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (reviewEmptyDescription == null) {
        break missingId;
      }

      id = R.id.review_empty_login;
      MaterialButton reviewEmptyLogin = ViewBindings.findChildViewById(rootView, id);
      if (reviewEmptyLogin == null) {
        break missingId;
      }

      id = R.id.review_empty_title;
      MaterialTextView reviewEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewEmptyTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ReviewEmptyBinding((LinearLayout) rootView, reviewEmptyDescription,
          reviewEmptyLogin, reviewEmptyTitle);
    }
    // Converts the id recorded by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
