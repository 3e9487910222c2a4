/*
 * Wraps the user_user_order_item_detail_footer layout under a LinearLayout root. It holds the
 * credits container and texts, a delivery image and text, the shipping, surcharge and wrapping
 * prices, and a surcharge frame. The inflate overloads create the tree, and bind checks nine
 * children by id in field order, throwing on the first absent one. One field, userOrderFooter, is
 * not looked up at all: it is the root itself, so it and getRoot return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserOrderItemDetailFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout credits;

  @NonNull
  public final MaterialTextView creditsDescription;

  @NonNull
  public final MaterialTextView creditsDiscount;

  @NonNull
  public final ImageView deliveryImage;

  @NonNull
  public final MaterialTextView deliveryText;

  @NonNull
  public final MaterialTextView shippingPrice;

  @NonNull
  public final FrameLayout surcharge;

  @NonNull
  public final MaterialTextView surchargePrice;

  /**
   * The same object as rootView; bind assigns the root to it rather than searching for it among
   * the children.
   */
  @NonNull
  public final LinearLayout userOrderFooter;

  @NonNull
  public final MaterialTextView wrappingPrice;

  /**
   * Only bind calls this constructor, and it passes the same instance for rootView and
   * userOrderFooter.
   */
  private UserUserOrderItemDetailFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout credits, @NonNull MaterialTextView creditsDescription,
      @NonNull MaterialTextView creditsDiscount, @NonNull ImageView deliveryImage,
      @NonNull MaterialTextView deliveryText, @NonNull MaterialTextView shippingPrice,
      @NonNull FrameLayout surcharge, @NonNull MaterialTextView surchargePrice,
      @NonNull LinearLayout userOrderFooter, @NonNull MaterialTextView wrappingPrice) {
    this.rootView = rootView;
    this.credits = credits;
    this.creditsDescription = creditsDescription;
    this.creditsDiscount = creditsDiscount;
    this.deliveryImage = deliveryImage;
    this.deliveryText = deliveryText;
    this.shippingPrice = shippingPrice;
    this.surcharge = surcharge;
    this.surchargePrice = surchargePrice;
    this.userOrderFooter = userOrderFooter;
    this.wrappingPrice = wrappingPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserOrderItemDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserOrderItemDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand when asked, so parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.user_user_order_item_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserOrderItemDetailFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves id set to the view it was looking for, so the throw names exactly
    // that view.
    missingId: {
      id = R.id.credits;
      LinearLayout credits = ViewBindings.findChildViewById(rootView, id);
      if (credits == null) {
        break missingId;
      }

      id = R.id.credits_description;
      MaterialTextView creditsDescription = ViewBindings.findChildViewById(rootView, id);
      if (creditsDescription == null) {
        break missingId;
      }

      id = R.id.credits_discount;
      MaterialTextView creditsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (creditsDiscount == null) {
        break missingId;
      }

      id = R.id.delivery_image;
      ImageView deliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImage == null) {
        break missingId;
      }

      id = R.id.delivery_text;
      MaterialTextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.shipping_price;
      MaterialTextView shippingPrice = ViewBindings.findChildViewById(rootView, id);
      if (shippingPrice == null) {
        break missingId;
      }

      id = R.id.surcharge;
      FrameLayout surcharge = ViewBindings.findChildViewById(rootView, id);
      if (surcharge == null) {
        break missingId;
      }

      id = R.id.surcharge_price;
      MaterialTextView surchargePrice = ViewBindings.findChildViewById(rootView, id);
      if (surchargePrice == null) {
        break missingId;
      }

      // The root is taken as the footer directly, since ViewBindings.findChildViewById searches
      // only the views beneath rootView, not rootView itself. No id is assigned here, so a failure
      // in the next lookup still names wrapping_price.
      LinearLayout userOrderFooter = (LinearLayout) rootView;

      id = R.id.wrapping_price;
      MaterialTextView wrappingPrice = ViewBindings.findChildViewById(rootView, id);
      if (wrappingPrice == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The earlier cast has already confirmed that
      // the root is a LinearLayout, so this one cannot fail.
      return new UserUserOrderItemDetailFooterBinding((LinearLayout) rootView, credits,
          creditsDescription, creditsDiscount, deliveryImage, deliveryText, shippingPrice, surcharge,
          surchargePrice, userOrderFooter, wrappingPrice);
    }
    // For example, a footer missing surcharge_price, with every earlier view present, yields a
    // message ending with the surcharge_price resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
