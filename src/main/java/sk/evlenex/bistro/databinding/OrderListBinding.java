/*
 * Holds typed references to the views of the order_list layout: a ConstraintLayout root, two
 * nested bindings for the included empty and error sections, and the frames, refresh layout, sort
 * row, value row and list inside it. Callers either inflate the layout through an inflate overload
 * or pass an existing view to bind. Both routes end in bind, which looks up each required child
 * once and builds the immutable holder through the private constructor.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class OrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included empty section, built by binding the child view found under
   * R.id.empty rather than by holding that view directly.
   */
  @NonNull
  public final UserUserOrdersEmptyBinding empty;

  @NonNull
  public final SearchResultsErrorBinding error;

  @NonNull
  public final FrameLayout userOrdersContent;

  @NonNull
  public final FrameLayout userOrdersLoading;

  @NonNull
  public final SwipeRefreshLayout userOrdersRefresh;

  @NonNull
  public final LinearLayout userOrdersSort;

  @NonNull
  public final MaterialTextView userOrdersSortText;

  @NonNull
  public final LinearLayout userOrdersValue;

  @NonNull
  public final RecyclerListViewWithoutDecoration userUserOrders;

  private OrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserUserOrdersEmptyBinding empty, @NonNull SearchResultsErrorBinding error,
      @NonNull FrameLayout userOrdersContent, @NonNull FrameLayout userOrdersLoading,
      @NonNull SwipeRefreshLayout userOrdersRefresh, @NonNull LinearLayout userOrdersSort,
      @NonNull MaterialTextView userOrdersSortText, @NonNull LinearLayout userOrdersValue,
      @NonNull RecyclerListViewWithoutDecoration userUserOrders) {
    this.rootView = rootView;
    this.empty = empty;
    this.error = error;
    this.userOrdersContent = userOrdersContent;
    this.userOrdersLoading = userOrdersLoading;
    this.userOrdersRefresh = userOrdersRefresh;
    this.userOrdersSort = userOrdersSort;
    this.userOrdersSortText = userOrdersSortText;
    this.userOrdersValue = userOrdersValue;
    this.userUserOrders = userUserOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false, so the parent only supplies layout params and
    // attaching is done below; a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this labeled block leaves the id of the
    // first missing view for the message. Lookups run in the order listed, so if both empty and
    // error are missing, only empty is reported.
    missingId: {
      id = R.id.empty;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // A missing view inside the empty section makes UserUserOrdersEmptyBinding.bind throw here,
      // before the remaining ids are checked.
      UserUserOrdersEmptyBinding binding_empty = UserUserOrdersEmptyBinding.bind(empty);

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      SearchResultsErrorBinding binding_error = SearchResultsErrorBinding.bind(error);

      id = R.id.user_orders_content;
      FrameLayout userOrdersContent = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersContent == null) {
        break missingId;
      }

      id = R.id.user_orders_loading;
      FrameLayout userOrdersLoading = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersLoading == null) {
        break missingId;
      }

      id = R.id.user_orders_refresh;
      SwipeRefreshLayout userOrdersRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersRefresh == null) {
        break missingId;
      }

      id = R.id.user_orders_sort;
      LinearLayout userOrdersSort = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersSort == null) {
        break missingId;
      }

      id = R.id.user_orders_sort_text;
      MaterialTextView userOrdersSortText = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersSortText == null) {
        break missingId;
      }

      id = R.id.user_orders_value;
      LinearLayout userOrdersValue = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersValue == null) {
        break missingId;
      }

      id = R.id.user_user_orders;
      RecyclerListViewWithoutDecoration userUserOrders = ViewBindings.findChildViewById(rootView, id);
      if (userUserOrders == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all nine children are found, so a root of
      // another type shows up as a ClassCastException at this point.
      return new OrderListBinding((ConstraintLayout) rootView, binding_empty, binding_error,
          userOrdersContent, userOrdersLoading, userOrdersRefresh, userOrdersSort,
          userOrdersSortText, userOrdersValue, userUserOrders);
    }
    // getResourceName turns the stored id into its package:type/entry form; for example, a missing
    // user_orders_sort gives a message that ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
