/*
 * Wraps the view tree of the user_user_more_information_conditions layout in typed fields under a
 * LinearLayout root: a content frame, an error panel, an item list, a loading frame and a toolbar.
 * Both inflate overloads build the tree and hand it to bind, which resolves every child by id in a
 * fixed order and throws on the first one it cannot find. The error panel and the toolbar are
 * wrapped in their own binding objects, so callers reach their inner views through those fields.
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

public final class UserUserMoreInformationConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout conditionsContent;

  @NonNull
  public final SearchResultsErrorBinding conditionsError;

  @NonNull
  public final RecyclerListViewWithoutDecoration conditionsItems;

  @NonNull
  public final FrameLayout conditionsLoading;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private UserUserMoreInformationConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout conditionsContent, @NonNull SearchResultsErrorBinding conditionsError,
      @NonNull RecyclerListViewWithoutDecoration conditionsItems,
      @NonNull FrameLayout conditionsLoading, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.conditionsContent = conditionsContent;
    this.conditionsError = conditionsError;
    this.conditionsItems = conditionsItems;
    this.conditionsLoading = conditionsLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMoreInformationConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMoreInformationConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params. Passing
    // false keeps the root detached, so the addView below is the one place it is attached, and
    // that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_user_more_information_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMoreInformationConditionsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw, with id still holding the
    // resource id of the view that was not found.
    missingId: {
      id = R.id.conditions_content;
      FrameLayout conditionsContent = ViewBindings.findChildViewById(rootView, id);
      if (conditionsContent == null) {
        break missingId;
      }

      id = R.id.conditions_error;
      View conditionsError = ViewBindings.findChildViewById(rootView, id);
      if (conditionsError == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything thrown inside it
      // surfaces before later ids are checked.
      SearchResultsErrorBinding binding_conditionsError = SearchResultsErrorBinding.bind(conditionsError);

      id = R.id.conditions_items;
      RecyclerListViewWithoutDecoration conditionsItems = ViewBindings.findChildViewById(rootView, id);
      if (conditionsItems == null) {
        break missingId;
      }

      id = R.id.conditions_loading;
      FrameLayout conditionsLoading = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new UserUserMoreInformationConditionsBinding((LinearLayout) rootView, conditionsContent,
          binding_conditionsError, conditionsItems, conditionsLoading, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
