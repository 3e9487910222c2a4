/*
 * Binds the search-error layout to typed references for its button and two text views. The
 * LinearLayout root is also exposed as the error field. inflate always delegates to bind, which
 * casts the root first, looks up the three children in order, and throws with the name of the
 * first missing id.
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

public final class SearchResultsErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final MaterialButton errorButton;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final MaterialTextView errorTextTitle;

  private SearchResultsErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout error,
      @NonNull MaterialButton errorButton, @NonNull MaterialTextView errorText,
      @NonNull MaterialTextView errorTextTitle) {
    this.rootView = rootView;
    this.error = error;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.errorTextTitle = errorTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root gets layout params from it. Attaching
   * happens separately, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static SearchResultsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup. A root that is not a LinearLayout therefore fails with
   * ClassCastException before any missing-view check runs.
   */
  @NonNull
  public static SearchResultsErrorBinding bind(@NonNull View rootView) {
    // The root view doubles as the error container.
    LinearLayout error = (LinearLayout) rootView;

    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A failed lookup leaves the block with id set to that view's id. A full match returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.error_button;
      MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_text_title;
      MaterialTextView errorTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTextTitle == null) {
        break missingId;
      }

      // rootView and error are the same object, so getRoot() and the error field return the same
      // view.
      return new SearchResultsErrorBinding((LinearLayout) rootView, error, errorButton, errorText,
          errorTextTitle);
    }
    // Converts the id into its resource name for the message, e.g. a missing error_text_title
    // yields a message ending in id/error_text_title. When several are absent, only the earliest
    // in the order error_button, error_text, error_text_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
