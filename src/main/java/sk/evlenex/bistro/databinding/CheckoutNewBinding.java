/*
 * Binds the checkout_new screen, rooted at a CoordinatorLayout, by collecting its scroll area,
 * order button, Google Pay background view and five included sections. bind walks the ids one
 * after another. For each included section, the found view is handed to that section's own bind,
 * and the resulting nested binding is stored instead of the raw view, so a caller reaches for
 * example delivery or payment views through one object. The first id not found ends the walk with
 * a NullPointerException naming it, and no binding is returned.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import sk.evlenex.bistro.R;

public final class CheckoutNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included address section, built from the view found under the id
   * addressLayout.
   */
  @NonNull
  public final CheckoutAddressBinding addressLayout;

  /**
   * Same CoordinatorLayout object as the root returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout checkoutCoordinator;

  @NonNull
  public final CheckoutDeliveryTimeBinding delivery;

  /**
   * Typed only as View, so bind accepts whatever widget carries this id.
   */
  @NonNull
  public final View googlePayBackground;

  @NonNull
  public final NestedScrollView orderCartScroll;

  @NonNull
  public final CheckoutPaymentMethodBinding payment;

  @NonNull
  public final ExtendedFloatingActionButton submitOrder;

  @NonNull
  public final CheckoutTermsBinding termsLayout;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final CheckoutUserManagementBinding userLayout;

  private CheckoutNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckoutAddressBinding addressLayout,
      @NonNull CoordinatorLayout checkoutCoordinator, @NonNull CheckoutDeliveryTimeBinding delivery,
      @NonNull View googlePayBackground, @NonNull NestedScrollView orderCartScroll,
      @NonNull CheckoutPaymentMethodBinding payment, @NonNull ExtendedFloatingActionButton submitOrder,
      @NonNull CheckoutTermsBinding termsLayout, @NonNull ToolbarHomeBinding toolbar,
      @NonNull CheckoutUserManagementBinding userLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.checkoutCoordinator = checkoutCoordinator;
    this.delivery = delivery;
    this.googlePayBackground = googlePayBackground;
    this.orderCartScroll = orderCartScroll;
    this.payment = payment;
    this.submitOrder = submitOrder;
    this.termsLayout = termsLayout;
    this.toolbar = toolbar;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the returned view is the layout root that bind casts. The parent, if
   * any, only shapes the layout params until the root is added to it explicitly.
   */
  @NonNull
  public static CheckoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutNewBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.addressLayout;
      View addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method at once, so the later ids are
      // never checked.
      CheckoutAddressBinding binding_addressLayout = CheckoutAddressBinding.bind(addressLayout);

      // The root is cast here, after the address section is bound but before delivery is looked
      // up. A root that is not a CoordinatorLayout therefore fails at this point with a
      // ClassCastException rather than with the missing-view error.
      CoordinatorLayout checkoutCoordinator = (CoordinatorLayout) rootView;

      id = R.id.delivery;
      View delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }
      CheckoutDeliveryTimeBinding binding_delivery = CheckoutDeliveryTimeBinding.bind(delivery);

      id = R.id.googlePayBackground;
      View googlePayBackground = ViewBindings.findChildViewById(rootView, id);
      if (googlePayBackground == null) {
        break missingId;
      }

      id = R.id.order_cart_scroll;
      NestedScrollView orderCartScroll = ViewBindings.findChildViewById(rootView, id);
      if (orderCartScroll == null) {
        break missingId;
      }

      id = R.id.payment;
      View payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }
      // CheckoutPaymentMethodBinding.bind requires 23 children of the payment view, including a
      // nested payment_info section, and reports its own first missing id. The error can therefore
      // name an id from that section rather than one from this layout.
      CheckoutPaymentMethodBinding binding_payment = CheckoutPaymentMethodBinding.bind(payment);

      id = R.id.submit_order;
      ExtendedFloatingActionButton submitOrder = ViewBindings.findChildViewById(rootView, id);
      if (submitOrder == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      View termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }
      CheckoutTermsBinding binding_termsLayout = CheckoutTermsBinding.bind(termsLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.userLayout;
      View userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }
      CheckoutUserManagementBinding binding_userLayout = CheckoutUserManagementBinding.bind(userLayout);

      return new CheckoutNewBinding((CoordinatorLayout) rootView, binding_addressLayout,
          checkoutCoordinator, binding_delivery, googlePayBackground, orderCartScroll, binding_payment,
          submitOrder, binding_termsLayout, binding_toolbar, binding_userLayout);
    }
    // id holds the last id assigned before the break. For example, with delivery present but
    // googlePayBackground absent, the message names googlePayBackground's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
