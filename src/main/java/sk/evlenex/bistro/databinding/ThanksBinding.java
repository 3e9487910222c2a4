/*
 * Binds the order-thanks screen to typed fields: a LinearLayout root with a Lottie animation, an
 * included banner, action buttons, a floating button and text views. inflate delegates to bind.
 * bind looks up children in a fixed order, wraps the banner in CheckoutBannerItemBinding and
 * exposes the root itself as dokoncovackaMain. It throws a NullPointerException naming the first
 * id it cannot find.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ThanksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A nested binding over the view with id banner, not the raw view.
   */
  @NonNull
  public final CheckoutBannerItemBinding banner;

  /**
   * Same object as the root returned by getRoot(), obtained by casting the root.
   */
  @NonNull
  public final LinearLayout dokoncovackaMain;

  @NonNull
  public final MaterialButton doneOrderButton;

  @NonNull
  public final MaterialButton editAddress;

  @NonNull
  public final FloatingActionButton floatingCustomerSupport;

  @NonNull
  public final LinearLayout orderSummary;

  @NonNull
  public final MaterialTextView restaurantName;

  @NonNull
  public final MaterialTextView thanksDescription;

  @NonNull
  public final MaterialTextView thanksGoodTaste;

  private ThanksBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CheckoutBannerItemBinding banner,
      @NonNull LinearLayout dokoncovackaMain, @NonNull MaterialButton doneOrderButton,
      @NonNull MaterialButton editAddress,
      @NonNull FloatingActionButton floatingCustomerSupport,
      @NonNull LinearLayout orderSummary, @NonNull MaterialTextView restaurantName,
      @NonNull MaterialTextView thanksDescription, @NonNull MaterialTextView thanksGoodTaste) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.banner = banner;
    this.dokoncovackaMain = dokoncovackaMain;
    this.doneOrderButton = doneOrderButton;
    this.editAddress = editAddress;
    this.floatingCustomerSupport = floatingCustomerSupport;
    this.orderSummary = orderSummary;
    this.restaurantName = restaurantName;
    this.thanksDescription = thanksDescription;
    this.thanksGoodTaste = thanksGoodTaste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params to the inflated root. Attaching is a separate step, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ThanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order animation_view, banner, done_order_button, edit_address,
   * floating_customer_support, order_summary, restaurant_name, thanks_description,
   * thanks_good_taste. If edit_address and thanks_description are both absent, only edit_address
   * is reported.
   */
  @NonNull
  public static ThanksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The banner is bound as soon as it is found, before later lookups. An exception from
      // CheckoutBannerItemBinding.bind therefore surfaces ahead of a missing-view error for any
      // view checked after it.
      CheckoutBannerItemBinding binding_banner = CheckoutBannerItemBinding.bind(banner);

      // The root is cast, not looked up. A non-LinearLayout root throws ClassCastException here,
      // only after animation_view and banner have been found.
      LinearLayout dokoncovacka_main = (LinearLayout) rootView;

      id = R.id.done_order_button;
      MaterialButton doneOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (doneOrderButton == null) {
        break missingId;
      }

      id = R.id.edit_address;
      MaterialButton editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.floating_customer_support;
      FloatingActionButton floatingCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (floatingCustomerSupport == null) {
        break missingId;
      }

      id = R.id.order_summary;
      LinearLayout orderSummary = ViewBindings.findChildViewById(rootView, id);
      if (orderSummary == null) {
        break missingId;
      }

      // R.id.restaurant_name is also used by the tip layout, where it is a TextInputEditText. Each
      // binding searches only under its own root, so here it must be a MaterialTextView.
      id = R.id.restaurant_name;
      MaterialTextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.thanks_description;
      MaterialTextView thanksDescription = ViewBindings.findChildViewById(rootView, id);
      if (thanksDescription == null) {
        break missingId;
      }

      id = R.id.thanks_good_taste;
      MaterialTextView thanksGoodTaste = ViewBindings.findChildViewById(rootView, id);
      if (thanksGoodTaste == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as dokoncovacka_main. The banner is passed as
      // its binding.
      return new ThanksBinding((LinearLayout) rootView, animationView, binding_banner,
          dokoncovacka_main, doneOrderButton, editAddress, floatingCustomerSupport, orderSummary,
          restaurantName, thanksDescription, thanksGoodTaste);
    }
    // Names the last attempted id, e.g. a missing order_summary yields a message ending in
    // id/order_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
