/*
 * Binds the delivery options item layout to sixteen typed view fields, covering checkable option
 * rows, radio buttons with their surrounding frames, and price and label texts. Callers obtain an
 * instance through either inflate overload or through bind, because the constructor is private.
 * Both inflate overloads create the view tree and pass it to bind. bind checks each required ID in
 * turn and either returns a binding with every field set or throws an exception that names the
 * first missing ID.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import customview.CheckableLinearLayout;

import sk.evlenex.bistro.R;

public final class CartCartDeliveryOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckableLinearLayout carDelivery;

  @NonNull
  public final CheckableLinearLayout carUpstairsDelivery;

  @NonNull
  public final MaterialTextView cartDeliverMe;

  @NonNull
  public final MaterialTextView cartUpstairsDeliver;

  /**
   * One of three MaterialRadioButton fields, along with deliveryTakeaway and
   * upstairsDeliveryCourier; each has a FrameLayout field of the same name with a Layout suffix.
   */
  @NonNull
  public final MaterialRadioButton deliveryCourier;

  @NonNull
  public final FrameLayout deliveryCourierLayout;

  @NonNull
  public final LinearLayout deliverySelection;

  @NonNull
  public final MaterialRadioButton deliveryTakeaway;

  @NonNull
  public final FrameLayout deliveryTakeawayLayout;

  /**
   * A separate text view from takeawayDeliveryPrice; each has its own required ID and must be
   * present.
   */
  @NonNull
  public final MaterialTextView noTakeawayDeliveryPrice;

  @NonNull
  public final CheckableLinearLayout takeaway;

  @NonNull
  public final MaterialTextView takeawayDeliveryPrice;

  @NonNull
  public final MaterialTextView takeawayLocation;

  @NonNull
  public final MaterialRadioButton upstairsDeliveryCourier;

  @NonNull
  public final FrameLayout upstairsDeliveryCourierLayout;

  @NonNull
  public final MaterialTextView upstairsDeliveryPrice;

  /**
   * This constructor is reached only from bind after all sixteen lookups have succeeded, so no
   * field of a constructed binding is ever null.
   */
  private CartCartDeliveryOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableLinearLayout carDelivery,
      @NonNull CheckableLinearLayout carUpstairsDelivery,
      @NonNull MaterialTextView cartDeliverMe,
      @NonNull MaterialTextView cartUpstairsDeliver,
      @NonNull MaterialRadioButton deliveryCourier,
      @NonNull FrameLayout deliveryCourierLayout,
      @NonNull LinearLayout deliverySelection,
      @NonNull MaterialRadioButton deliveryTakeaway,
      @NonNull FrameLayout deliveryTakeawayLayout,
      @NonNull MaterialTextView noTakeawayDeliveryPrice,
      @NonNull CheckableLinearLayout takeaway,
      @NonNull MaterialTextView takeawayDeliveryPrice,
      @NonNull MaterialTextView takeawayLocation,
      @NonNull MaterialRadioButton upstairsDeliveryCourier,
      @NonNull FrameLayout upstairsDeliveryCourierLayout,
      @NonNull MaterialTextView upstairsDeliveryPrice) {
    this.rootView = rootView;
    this.carDelivery = carDelivery;
    this.carUpstairsDelivery = carUpstairsDelivery;
    this.cartDeliverMe = cartDeliverMe;
    this.cartUpstairsDeliver = cartUpstairsDeliver;
    this.deliveryCourier = deliveryCourier;
    this.deliveryCourierLayout = deliveryCourierLayout;
    this.deliverySelection = deliverySelection;
    this.deliveryTakeaway = deliveryTakeaway;
    this.deliveryTakeawayLayout = deliveryTakeawayLayout;
    this.noTakeawayDeliveryPrice = noTakeawayDeliveryPrice;
    this.takeaway = takeaway;
    this.takeawayDeliveryPrice = takeawayDeliveryPrice;
    this.takeawayLocation = takeawayLocation;
    this.upstairsDeliveryCourier = upstairsDeliveryCourier;
    this.upstairsDeliveryCourierLayout = upstairsDeliveryCourierLayout;
    this.upstairsDeliveryPrice = upstairsDeliveryPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartDeliveryOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not passed to the inflater, which always receives false; the root is added
   * to parent afterwards, so a true flag with a null parent throws at addView.
   */
  @NonNull
  public static CartCartDeliveryOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_cart_delivery_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCartDeliveryOptionsItemBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen IDs are checked in the order written here, and a break leaves id set to the
    // failing one. If both car_delivery and takeaway are missing, for example, the message names
    // only car_delivery, because it is checked first.
    missingId: {
      id = R.id.car_delivery;
      // findChildViewById returns a generic type inferred from this assignment, so a view of
      // another class under this ID fails with ClassCastException rather than returning null.
      CheckableLinearLayout carDelivery = ViewBindings.findChildViewById(rootView, id);
      if (carDelivery == null) {
        break missingId;
      }

      id = R.id.car_upstairs_delivery;
      CheckableLinearLayout carUpstairsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (carUpstairsDelivery == null) {
        break missingId;
      }

      id = R.id.cart_deliver_me;
      MaterialTextView cartDeliverMe = ViewBindings.findChildViewById(rootView, id);
      if (cartDeliverMe == null) {
        break missingId;
      }

      id = R.id.cart_upstairs_deliver;
      MaterialTextView cartUpstairsDeliver = ViewBindings.findChildViewById(rootView, id);
      if (cartUpstairsDeliver == null) {
        break missingId;
      }

      id = R.id.delivery_courier;
      MaterialRadioButton deliveryCourier = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCourier == null) {
        break missingId;
      }

      id = R.id.delivery_courier_layout;
      FrameLayout deliveryCourierLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCourierLayout == null) {
        break missingId;
      }

      id = R.id.delivery_selection;
      LinearLayout deliverySelection = ViewBindings.findChildViewById(rootView, id);
      if (deliverySelection == null) {
        break missingId;
      }

      id = R.id.delivery_takeaway;
      MaterialRadioButton deliveryTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTakeaway == null) {
        break missingId;
      }

      id = R.id.delivery_takeaway_layout;
      FrameLayout deliveryTakeawayLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTakeawayLayout == null) {
        break missingId;
      }

      id = R.id.no_takeaway_delivery_price;
      MaterialTextView noTakeawayDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (noTakeawayDeliveryPrice == null) {
        break missingId;
      }

      // The ID here is plain takeaway, while takeaway_delivery_price and takeaway_location below
      // are separate IDs that are each checked on their own.
      id = R.id.takeaway;
      CheckableLinearLayout takeaway = ViewBindings.findChildViewById(rootView, id);
      if (takeaway == null) {
        break missingId;
      }

      id = R.id.takeaway_delivery_price;
      MaterialTextView takeawayDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (takeawayDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.takeaway_location;
      MaterialTextView takeawayLocation = ViewBindings.findChildViewById(rootView, id);
      if (takeawayLocation == null) {
        break missingId;
      }

      id = R.id.upstairs_delivery_courier;
      MaterialRadioButton upstairsDeliveryCourier = ViewBindings.findChildViewById(rootView, id);
      if (upstairsDeliveryCourier == null) {
        break missingId;
      }

      id = R.id.upstairs_delivery_courier_layout;
      FrameLayout upstairsDeliveryCourierLayout = ViewBindings.findChildViewById(rootView, id);
      if (upstairsDeliveryCourierLayout == null) {
        break missingId;
      }

      id = R.id.upstairs_delivery_price;
      MaterialTextView upstairsDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (upstairsDeliveryPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed, so a root of the
      // wrong type is reported by ClassCastException at this point.
      return new CartCartDeliveryOptionsItemBinding((LinearLayout) rootView, carDelivery,
          carUpstairsDelivery, cartDeliverMe, cartUpstairsDeliver, deliveryCourier,
          deliveryCourierLayout, deliverySelection, deliveryTakeaway, deliveryTakeawayLayout,
          noTakeawayDeliveryPrice, takeaway, takeawayDeliveryPrice, takeawayLocation,
          upstairsDeliveryCourier, upstairsDeliveryCourierLayout, upstairsDeliveryPrice);
    }
    // getResourceName gives the full resource name, so the message reads, for example, "Missing
    // required view with ID: sk.evlenex.bistro:id/car_delivery".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
