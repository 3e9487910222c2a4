/*
 * Wraps the orders screen in typed fields: a CoordinatorLayout root holding a content
 * LinearLayout, the FrameLayout under order_sort, a TabLayout, the app's StateRestorePager and an
 * included toolbar. bind finds the children by id in a fixed order and reuses the root itself for
 * ordersCoordinator, so that field and getRoot return the same object. The inflate overloads
 * inflate the layout, attach it only on request and delegate to bind. A missing child ends in a
 * NullPointerException naming its id.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import common.StateRestorePager;

import sk.evlenex.bistro.R;

public final class UserUserOrdersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout orderSort;

  /**
   * The same CoordinatorLayout as rootView, not a separate child; both names refer to one object.
   */
  @NonNull
  public final CoordinatorLayout ordersCoordinator;

  @NonNull
  public final TabLayout ordersTablayout;

  /**
   * Typed with StateRestorePager from the app's common package, so the layout must place that
   * class, or a subclass, under orders_viewpager.
   */
  @NonNull
  public final StateRestorePager ordersViewpager;

  /**
   * A nested binding over the view found under R.id.toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private UserUserOrdersBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout content,
      @NonNull FrameLayout orderSort, @NonNull CoordinatorLayout ordersCoordinator,
      @NonNull TabLayout ordersTablayout, @NonNull StateRestorePager ordersViewpager,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.orderSort = orderSort;
    this.ordersCoordinator = ordersCoordinator;
    this.ordersTablayout = ordersTablayout;
    this.ordersViewpager = ordersViewpager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater. Attaching is done by hand on the
    // next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_user_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserOrdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.order_sort;
      FrameLayout orderSort = ViewBindings.findChildViewById(rootView, id);
      if (orderSort == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup, null check or change to id, so it can never
      // be the reported missing view. A root of another class throws ClassCastException here,
      // before the tab layout is searched.
      CoordinatorLayout ordersCoordinator = (CoordinatorLayout) rootView;

      id = R.id.orders_tablayout;
      TabLayout ordersTablayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersTablayout == null) {
        break missingId;
      }

      id = R.id.orders_viewpager;
      StateRestorePager ordersViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ordersViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding toolbarBinding = ToolbarHomeBinding.bind(toolbar);

      return new UserUserOrdersBinding((CoordinatorLayout) rootView, content, orderSort,
          ordersCoordinator, ordersTablayout, ordersViewpager, toolbarBinding);
    }
    // id still holds the last searched id. If order_sort is found and the tab layout is not, the
    // message names orders_tablayout, since the root cast between them leaves id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
