package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * A view binding class for the layout order_detail_header.
 */
public final class OrderDetailHeaderBinding implements ViewBinding {
  /**
   * The same object as headerParent; bind uses the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The address view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final MaterialTextView address;

  /**
   * The bottom_space view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * The circle_bottom view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final ImageView circleBottom;

  /**
   * The circle_top view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final ImageView circleTop;

  /**
   * The delivery_time view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final MaterialTextView deliveryTime;

  /**
   * The view currently used as the root view of order_detail_header, which is a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout headerParent;

  /**
   * The line view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final View line;

  /**
   * The order_date view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final MaterialTextView orderDate;

  /**
   * The payment_image view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final ImageView paymentImage;

  /**
   * The payment_title view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final MaterialTextView paymentTitle;

  /**
   * The restaurant_name view from the root view hierarchy of order_detail_header.
   */
  @NonNull
  public final MaterialTextView restaurantName;

  /**
   * This is private, so bind is the only way to get an instance, and then every field is non-null.
   */
  private OrderDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView address, @NonNull View bottomSpace, @NonNull ImageView circleBottom,
      @NonNull ImageView circleTop, @NonNull MaterialTextView deliveryTime,
      @NonNull ConstraintLayout headerParent, @NonNull View line,
      @NonNull MaterialTextView orderDate, @NonNull ImageView paymentImage,
      @NonNull MaterialTextView paymentTitle, @NonNull MaterialTextView restaurantName) {
    this.rootView = rootView;
    this.address = address;
    this.bottomSpace = bottomSpace;
    this.circleBottom = circleBottom;
    this.circleTop = circleTop;
    this.deliveryTime = deliveryTime;
    this.headerParent = headerParent;
    this.line = line;
    this.orderDate = orderDate;
    this.paymentImage = paymentImage;
    this.paymentTitle = paymentTitle;
    this.restaurantName = restaurantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so inflate returns the ConstraintLayout itself,
    // which bind then casts. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.order_detail_header, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException. The root is
      // attached before bind can fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // Lookups run in declaration order, so when several views are absent, only the earliest is
    // reported. For example, with both address and line absent, address is named.
    missingId: {
      id = R.id.address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      // bottom_space and line are typed as plain View, so any view class with these ids passes.
      // The other children throw ClassCastException if their class differs.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.circle_bottom;
      ImageView circleBottom = ViewBindings.findChildViewById(rootView, id);
      if (circleBottom == null) {
        break missingId;
      }

      id = R.id.circle_top;
      ImageView circleTop = ViewBindings.findChildViewById(rootView, id);
      if (circleTop == null) {
        break missingId;
      }

      id = R.id.delivery_time;
      MaterialTextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      // The root is the header parent, so it is cast rather than looked up. A non-ConstraintLayout
      // root throws ClassCastException only after the first five children were found, so a missing
      // child among them is reported first.
      ConstraintLayout headerParent = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order_date;
      MaterialTextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.payment_image;
      ImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.payment_title;
      MaterialTextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_name;
      MaterialTextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      return new OrderDetailHeaderBinding((ConstraintLayout) rootView, address, bottomSpace,
          circleBottom, circleTop, deliveryTime, headerParent, line, orderDate, paymentImage,
          paymentTitle, restaurantName);
    }
    // The message carries the id's full resource name, for example ending in id/restaurant_name
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
