/*
 * Binds the views of the cart_cart layout to typed fields so callers can reach them without their
 * own lookups. Callers obtain an instance through either inflate overload or through bind, because
 * the constructor is private. Each overload of inflate builds the view tree and then hands it to
 * bind. bind looks up every required child by ID in a fixed order, wraps the toolbar in its own
 * binding, and stops at the first view it cannot find by throwing an exception that names that ID.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class CartCartBinding implements ViewBinding {
  /**
   * Holds the same object as cartRoot, because bind passes the root view for both; getRoot hands
   * it back.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton cartButton;

  @NonNull
  public final MaterialButton cartEmptyButton;

  @NonNull
  public final FrameLayout cartEmptyLayout;

  @NonNull
  public final MaterialTextView cartEmptyMessage;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final RecyclerListViewWithoutDecoration cartRecycler;

  @NonNull
  public final CoordinatorLayout cartRoot;

  /**
   * Holds a nested binding rather than a View, so the toolbar's inner views are reached through
   * this object; its root is the view found under R.id.cart_toolbar.
   */
  @NonNull
  public final ToolbarHomeBinding cartToolbar;

  @NonNull
  public final FrameLayout ordersContent;

  @NonNull
  public final LinearLayout ordersRoot;

  private CartCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton cartButton, @NonNull MaterialButton cartEmptyButton,
      @NonNull FrameLayout cartEmptyLayout, @NonNull MaterialTextView cartEmptyMessage,
      @NonNull LinearLayout cartLayout, @NonNull RecyclerListViewWithoutDecoration cartRecycler,
      @NonNull CoordinatorLayout cartRoot, @NonNull ToolbarHomeBinding cartToolbar,
      @NonNull FrameLayout ordersContent, @NonNull LinearLayout ordersRoot) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.cartEmptyButton = cartEmptyButton;
    this.cartEmptyLayout = cartEmptyLayout;
    this.cartEmptyMessage = cartEmptyMessage;
    this.cartLayout = cartLayout;
    this.cartRecycler = cartRecycler;
    this.cartRoot = cartRoot;
    this.cartToolbar = cartToolbar;
    this.ordersContent = ordersContent;
    this.ordersRoot = ordersRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout parameters,
   * and the view is added afterwards by hand; passing attachToParent as true with a null parent
   * fails with a NullPointerException at addView.
   */
  @NonNull
  public static CartCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCartBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labelled block leaves
    // id naming the first view not found; the lookups after it are skipped.
    missingId: {
      id = R.id.cart_button;
      ExtendedFloatingActionButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.cart_empty_button;
      MaterialButton cartEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyButton == null) {
        break missingId;
      }

      id = R.id.cart_empty_layout;
      FrameLayout cartEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyLayout == null) {
        break missingId;
      }

      id = R.id.cart_empty_message;
      MaterialTextView cartEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyMessage == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      LinearLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.cart_recycler;
      RecyclerListViewWithoutDecoration cartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartRecycler == null) {
        break missingId;
      }

      // No lookup is made here: the root itself becomes cartRoot, and a root that is not a
      // CoordinatorLayout throws ClassCastException at this cast, after the six earlier lookups
      // have passed.
      CoordinatorLayout cartRoot = (CoordinatorLayout) rootView;

      id = R.id.cart_toolbar;
      View cartToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cartToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then handed to ToolbarHomeBinding.bind, which
      // creates the nested binding kept in cartToolbar.
      ToolbarHomeBinding binding_cartToolbar = ToolbarHomeBinding.bind(cartToolbar);

      id = R.id.orders_content;
      FrameLayout ordersContent = ViewBindings.findChildViewById(rootView, id);
      if (ordersContent == null) {
        break missingId;
      }

      id = R.id.orders_root;
      LinearLayout ordersRoot = ViewBindings.findChildViewById(rootView, id);
      if (ordersRoot == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it is the same object already held as
      // cartRoot.
      return new CartCartBinding((CoordinatorLayout) rootView, cartButton, cartEmptyButton,
          cartEmptyLayout, cartEmptyMessage, cartLayout, cartRecycler, cartRoot,
          binding_cartToolbar, ordersContent, ordersRoot);
    }
    // getResourceName returns the full name, so the message reads, for example, "Missing required
    // view with ID: sk.evlenex.bistro:id/cart_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
