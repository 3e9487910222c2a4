/*
 * Binds the user messages screen. inflate builds the R.layout.user_messages tree, and bind
 * resolves its children. The empty state, error view and toolbar are wrapped in their own binding
 * classes, so their inner views are reached as emptyLayout.x, error.x and toolbar.x. The root is a
 * CoordinatorLayout and is also exposed as messagesCoordinator. Lookups run in a fixed order and
 * stop at the first missing id, which the thrown NullPointerException then names.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.RecyclerListView;

import sk.evlenex.bistro.R;

public final class UserMessagesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Wraps the included empty-state view; its inner views come from that binding, not from lookups
   * in this class.
   */
  @NonNull
  public final UserUserMessageEmptyBinding emptyLayout;

  /**
   * Holds the error view as a SearchResultsErrorBinding, the same type UserUserAddressBinding uses
   * for addressError.
   */
  @NonNull
  public final SearchResultsErrorBinding error;

  @NonNull
  public final FrameLayout loading;

  /**
   * Same object as rootView, offered under the layout's id name for that view.
   */
  @NonNull
  public final CoordinatorLayout messagesCoordinator;

  @NonNull
  public final RecyclerListView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private UserMessagesBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout content,
      @NonNull UserUserMessageEmptyBinding emptyLayout, @NonNull SearchResultsErrorBinding error,
      @NonNull FrameLayout loading, @NonNull CoordinatorLayout messagesCoordinator,
      @NonNull RecyclerListView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.emptyLayout = emptyLayout;
    this.error = error;
    this.loading = loading;
    this.messagesCoordinator = messagesCoordinator;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned view the CoordinatorLayout
    // root that bind casts; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported when several are missing: content is checked first
    // and toolbar last.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included view is wrapped right after its own null check, before the error lookup runs.
      UserUserMessageEmptyBinding binding_emptyLayout = UserUserMessageEmptyBinding.bind(emptyLayout);

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      SearchResultsErrorBinding binding_error = SearchResultsErrorBinding.bind(error);

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, because findChildViewById only
      // searches below rootView and would not match the root's own id.
      CoordinatorLayout messagesCoordinator = (CoordinatorLayout) rootView;

      id = R.id.recycler;
      RecyclerListView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // rootView is cast twice, once for the private root field and once above for
      // messagesCoordinator; both refer to the same view.
      return new UserMessagesBinding((CoordinatorLayout) rootView, content, binding_emptyLayout,
          binding_error, loading, messagesCoordinator, recycler, refresh, binding_toolbar);
    }
    // Example: with content present but empty_layout absent, id is R.id.empty_layout when the
    // block is left, so that entry name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
