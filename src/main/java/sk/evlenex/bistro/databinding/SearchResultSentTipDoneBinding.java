/*
 * Binds the search_result_sent_tip_done layout, a LinearLayout root with a done button and an
 * included toolbar, to typed fields. inflate builds the tree and passes the root to bind. bind
 * finds both children by id, wraps the toolbar view in its own ToolbarHomeBinding and passes the
 * results to the private constructor. If a child is missing, bind throws and names the first id it
 * could not find.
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

import sk.evlenex.bistro.R;

public final class SearchResultSentTipDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Holds the binding of the included toolbar layout, not the raw view; the toolbar's own children
   * are reached through it.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private SearchResultSentTipDoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton doneButton, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultSentTipDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultSentTipDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent; attaching happens explicitly
    // below.
    View root = inflater.inflate(R.layout.search_result_sent_tip_done, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultSentTipDoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The done button is looked up first, so if both children were missing only done_button would
    // be named; if just the toolbar is missing, id is R.id.toolbar when the break fires.
    missingId: {
      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is the root of an included layout; the typed binding is
      // built from it on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new SearchResultSentTipDoneBinding((LinearLayout) rootView, doneButton,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
