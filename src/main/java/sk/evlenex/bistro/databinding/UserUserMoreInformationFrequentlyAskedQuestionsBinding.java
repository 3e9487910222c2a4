/*
 * Wraps the user_user_more_information_frequently_asked_questions layout under a LinearLayout
 * root, with a content frame, an error panel, a list of items, a loading frame and a toolbar. The
 * error panel and the toolbar are exposed through their own binding objects. The inflate overloads
 * build the view and pass it to bind, which checks the five children in field order and throws if
 * any is absent. The field types match those of UserUserMoreInformationConditionsBinding; only the
 * ids and names differ.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class UserUserMoreInformationFrequentlyAskedQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final SearchResultsErrorBinding error;

  @NonNull
  public final RecyclerListViewWithoutDecoration items;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private UserUserMoreInformationFrequentlyAskedQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content, @NonNull SearchResultsErrorBinding error,
      @NonNull RecyclerListViewWithoutDecoration items, @NonNull FrameLayout loading,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.error = error;
    this.items = items;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMoreInformationFrequentlyAskedQuestionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMoreInformationFrequentlyAskedQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_user_more_information_frequently_asked_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMoreInformationFrequentlyAskedQuestionsBinding bind(
      @NonNull View rootView) {
    int id;
    // Ids are checked in the order content, error, items, loading, toolbar, and the first one
    // missing is the one named in the exception.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The error panel is wrapped right after its lookup and before items is searched, so
      // anything SearchResultsErrorBinding.bind throws takes precedence over later missing ids.
      SearchResultsErrorBinding binding_error = SearchResultsErrorBinding.bind(error);

      id = R.id.items;
      RecyclerListViewWithoutDecoration items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new UserUserMoreInformationFrequentlyAskedQuestionsBinding((LinearLayout) rootView,
          content, binding_error, items, loading, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
