/*
 * Collects typed references to the sixteen child views of an active_order_item row, among them the
 * order state, estimated date, address and note, delivery price, payment image and title,
 * restaurant name and id, driver section and decorative circles, plus the LinearLayout root. Both
 * inflate overloads create the row and pass it to bind. bind resolves each child by id in a fixed
 * order and calls the private constructor only when every lookup has succeeded, so no field of a
 * finished holder is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ActiveOrderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeOrderDriver;

  @NonNull
  public final MaterialTextView activeOrderDriverDesc;

  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView addressNote;

  /**
   * Typed as plain View, so a view of any class with the bottomSpace id satisfies the lookup.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView circleBottom;

  @NonNull
  public final ImageView circleTop;

  @NonNull
  public final MaterialTextView deliveryPrice;

  @NonNull
  public final ConstraintLayout headerParent;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final MaterialTextView orderEstimatedDate;

  @NonNull
  public final MaterialTextView orderState;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final MaterialTextView paymentTitle;

  @NonNull
  public final MaterialTextView restaurantId;

  @NonNull
  public final MaterialTextView restaurantName;

  /**
   * Private, so holders are created only through bind, which has already checked every argument
   * for null.
   */
  private ActiveOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeOrderDriver,
      @NonNull MaterialTextView activeOrderDriverDesc, @NonNull MaterialTextView address,
      @NonNull MaterialTextView addressNote, @NonNull View bottomSpace,
      @NonNull ImageView circleBottom, @NonNull ImageView circleTop,
      @NonNull MaterialTextView deliveryPrice, @NonNull ConstraintLayout headerParent,
      @NonNull FrameLayout line, @NonNull MaterialTextView orderEstimatedDate,
      @NonNull MaterialTextView orderState, @NonNull ImageView paymentImage,
      @NonNull MaterialTextView paymentTitle, @NonNull MaterialTextView restaurantId,
      @NonNull MaterialTextView restaurantName) {
    this.rootView = rootView;
    this.activeOrderDriver = activeOrderDriver;
    this.activeOrderDriverDesc = activeOrderDriverDesc;
    this.address = address;
    this.addressNote = addressNote;
    this.bottomSpace = bottomSpace;
    this.circleBottom = circleBottom;
    this.circleTop = circleTop;
    this.deliveryPrice = deliveryPrice;
    this.headerParent = headerParent;
    this.line = line;
    this.orderEstimatedDate = orderEstimatedDate;
    this.orderState = orderState;
    this.paymentImage = paymentImage;
    this.paymentTitle = paymentTitle;
    this.restaurantId = restaurantId;
    this.restaurantName = restaurantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the method return the row itself, even when a parent is
    // given; attaching with a null parent would fail on addView.
    View root = inflater.inflate(R.layout.active_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so the declared type of each local decides the cast; a view
    // with the right id but another class throws ClassCastException instead of breaking out.
    missingId: {
      id = R.id.activeOrderDriver;
      LinearLayout activeOrderDriver = ViewBindings.findChildViewById(rootView, id);
      if (activeOrderDriver == null) {
        break missingId;
      }

      id = R.id.activeOrderDriverDesc;
      MaterialTextView activeOrderDriverDesc = ViewBindings.findChildViewById(rootView, id);
      if (activeOrderDriverDesc == null) {
        break missingId;
      }

      id = R.id.address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressNote;
      MaterialTextView addressNote = ViewBindings.findChildViewById(rootView, id);
      if (addressNote == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      // Each lookup overwrites id before searching, so at every break id names the view that was
      // not found.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.circleBottom;
      ImageView circleBottom = ViewBindings.findChildViewById(rootView, id);
      if (circleBottom == null) {
        break missingId;
      }

      id = R.id.circleTop;
      ImageView circleTop = ViewBindings.findChildViewById(rootView, id);
      if (circleTop == null) {
        break missingId;
      }

      id = R.id.deliveryPrice;
      MaterialTextView deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }

      id = R.id.headerParent;
      ConstraintLayout headerParent = ViewBindings.findChildViewById(rootView, id);
      if (headerParent == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.orderEstimatedDate;
      MaterialTextView orderEstimatedDate = ViewBindings.findChildViewById(rootView, id);
      if (orderEstimatedDate == null) {
        break missingId;
      }

      id = R.id.orderState;
      // If orderState is the first absent view, id still holds R.id.orderState at the break, and
      // the message names it even when later views such as restaurantName are absent too.
      MaterialTextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.paymentImage;
      ImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.paymentTitle;
      MaterialTextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.restaurantId;
      MaterialTextView restaurantId = ViewBindings.findChildViewById(rootView, id);
      if (restaurantId == null) {
        break missingId;
      }

      id = R.id.restaurantName;
      MaterialTextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new ActiveOrderItemBinding((LinearLayout) rootView, activeOrderDriver,
          activeOrderDriverDesc, address, addressNote, bottomSpace, circleBottom, circleTop,
          deliveryPrice, headerParent, line, orderEstimatedDate, orderState, paymentImage,
          paymentTitle, restaurantId, restaurantName);
    }
    // getResourceName turns the numeric id into its full resource name so the exception identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
