/*
 * Binds the saved-address list screen. inflate builds R.layout.user_user_address, and bind
 * resolves the recycler, the refresh layout, the content and loading frames, and three included
 * layouts. Those three (empty state, error, toolbar) are wrapped in their own bindings. The
 * LinearLayout root is held privately and returned by getRoot. bind stops at the first missing id
 * and reports it by name, so a returned binding has every field set.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.RecyclerListView;

import sk.evlenex.bistro.R;

public final class UserUserAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its own binding, so the add-address button inside it is reached as
   * addressEmpty.addAddressButtonEmpty.
   */
  @NonNull
  public final UserUserAddressEmptyBinding addressEmpty;

  /**
   * Error state wrapped in the same SearchResultsErrorBinding type that UserMessagesBinding.error
   * uses.
   */
  @NonNull
  public final SearchResultsErrorBinding addressError;

  @NonNull
  public final RecyclerListView addressRecycler;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final FrameLayout userAddressesContent;

  @NonNull
  public final FrameLayout userAddressesLoading;

  /**
   * Found as a child of the root, separate from the content and loading frames, so each can be
   * reached independently.
   */
  @NonNull
  public final SwipeRefreshLayout userAddressesRefresh;

  private UserUserAddressBinding(@NonNull LinearLayout rootView,
      @NonNull UserUserAddressEmptyBinding addressEmpty,
      @NonNull SearchResultsErrorBinding addressError,
      @NonNull RecyclerListView addressRecycler, @NonNull ToolbarHomeBinding toolbar,
      @NonNull FrameLayout userAddressesContent, @NonNull FrameLayout userAddressesLoading,
      @NonNull SwipeRefreshLayout userAddressesRefresh) {
    this.rootView = rootView;
    this.addressEmpty = addressEmpty;
    this.addressError = addressError;
    this.addressRecycler = addressRecycler;
    this.toolbar = toolbar;
    this.userAddressesContent = userAddressesContent;
    this.userAddressesLoading = userAddressesLoading;
    this.userAddressesRefresh = userAddressesRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout root as the returned view; attaching afterwards by addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: address_empty, address_error, address_recycler, toolbar, then the three
    // user_addresses ids; the first absent one is reported.
    missingId: {
      id = R.id.address_empty;
      View addressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (addressEmpty == null) {
        break missingId;
      }
      // Delegates to UserUserAddressEmptyBinding.bind, which treats this view as its root, so it
      // must be a LinearLayout containing add_address_button_empty.
      UserUserAddressEmptyBinding binding_addressEmpty = UserUserAddressEmptyBinding.bind(addressEmpty);

      id = R.id.address_error;
      View addressError = ViewBindings.findChildViewById(rootView, id);
      if (addressError == null) {
        break missingId;
      }
      // The error view is handed to SearchResultsErrorBinding.bind as that binding's root.
      SearchResultsErrorBinding binding_addressError = SearchResultsErrorBinding.bind(addressError);

      id = R.id.address_recycler;
      RecyclerListView addressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addressRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.user_addresses_content;
      FrameLayout userAddressesContent = ViewBindings.findChildViewById(rootView, id);
      if (userAddressesContent == null) {
        break missingId;
      }

      id = R.id.user_addresses_loading;
      FrameLayout userAddressesLoading = ViewBindings.findChildViewById(rootView, id);
      if (userAddressesLoading == null) {
        break missingId;
      }

      id = R.id.user_addresses_refresh;
      SwipeRefreshLayout userAddressesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userAddressesRefresh == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast requires a LinearLayout.
      return new UserUserAddressBinding((LinearLayout) rootView, binding_addressEmpty,
          binding_addressError, addressRecycler, binding_toolbar, userAddressesContent,
          userAddressesLoading, userAddressesRefresh);
    }
    // Example: with the recycler and toolbar present but user_addresses_loading absent, id holds
    // R.id.user_addresses_loading and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
