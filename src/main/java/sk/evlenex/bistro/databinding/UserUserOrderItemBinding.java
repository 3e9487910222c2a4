/*
 * Wraps one entry of the user_user_order_item layout, whose root is a FrameLayout rather than a
 * LinearLayout. The entry holds the delivery time, the order state text and icon, the restaurant
 * name, an inner LinearLayout and a ComposeView. The inflate overloads build the view, and bind
 * resolves all six children by id, failing on the first absent one with a NullPointerException
 * that names it. The ComposeView field lets callers set Compose content inside this view-based
 * layout.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserOrderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView deliveryTime;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ComposeView orderRatingCompose;

  @NonNull
  public final MaterialTextView orderState;

  @NonNull
  public final ImageView orderStateIcon;

  @NonNull
  public final MaterialTextView restaurantName;

  private UserUserOrderItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView deliveryTime, @NonNull LinearLayout item,
      @NonNull ComposeView orderRatingCompose, @NonNull MaterialTextView orderState,
      @NonNull ImageView orderStateIcon, @NonNull MaterialTextView restaurantName) {
    this.rootView = rootView;
    this.deliveryTime = deliveryTime;
    this.item = item;
    this.orderRatingCompose = orderRatingCompose;
    this.orderState = orderState;
    this.orderStateIcon = orderStateIcon;
    this.restaurantName = restaurantName;
  }

  /**
   * Returns the FrameLayout root, which contains item rather than being it; item is found among
   * the root's children.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, so the manual addView keeps
    // attaching a single, explicit step.
    View root = inflater.inflate(R.layout.user_user_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserOrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delivery_time;
      MaterialTextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // Found like any other child, so a missing ComposeView fails bind just as a missing text
      // view would.
      id = R.id.order_rating_compose;
      ComposeView orderRatingCompose = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingCompose == null) {
        break missingId;
      }

      id = R.id.order_state;
      MaterialTextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.order_state_icon;
      ImageView orderStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStateIcon == null) {
        break missingId;
      }

      id = R.id.restaurant_name;
      MaterialTextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes every lookup and then fails this cast with
      // ClassCastException.
      return new UserUserOrderItemBinding((FrameLayout) rootView, deliveryTime, item,
          orderRatingCompose, orderState, orderStateIcon, restaurantName);
    }
    // Only the first absent id is reported; if delivery_time is missing, none of the later lookups
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
