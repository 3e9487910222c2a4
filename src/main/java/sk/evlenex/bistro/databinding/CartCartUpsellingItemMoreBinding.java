/*
 * Binds the cart_cart_upselling_item_more layout, which needs only a CardView and an ImageView
 * under a LinearLayout root. The inflate overloads inflate the layout and call bind, which checks
 * the two child ids in turn. A missing one ends binding with a NullPointerException naming it.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.bistro.R;

public final class CartCartUpsellingItemMoreBinding implements ViewBinding {
  /**
   * The same object as cartUpsellingItemMoreRoot, since bind fills both from the cast root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cartUpsellingItemMore;

  @NonNull
  public final LinearLayout cartUpsellingItemMoreRoot;

  @NonNull
  public final ImageView upsellingItemMoreImage;

  private CartCartUpsellingItemMoreBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cartUpsellingItemMore,
      @NonNull LinearLayout cartUpsellingItemMoreRoot, @NonNull ImageView upsellingItemMoreImage) {
    this.rootView = rootView;
    this.cartUpsellingItemMore = cartUpsellingItemMore;
    this.cartUpsellingItemMoreRoot = cartUpsellingItemMoreRoot;
    this.upsellingItemMoreImage = upsellingItemMoreImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartUpsellingItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCartUpsellingItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_cart_upselling_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCartUpsellingItemMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // There are only two checks. If the card and the image are both absent, id still holds
    // R.id.cart_upselling_item_more when the block is left, so that name is the one reported.
    missingId: {
      id = R.id.cart_upselling_item_more;
      CardView cartUpsellingItemMore = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsellingItemMore == null) {
        break missingId;
      }

      // Cast only after the card is found. A root of another type throws a ClassCastException here
      // rather than the missing-view error.
      LinearLayout cartUpsellingItemMoreRoot = (LinearLayout) rootView;

      id = R.id.upselling_item_more_image;
      ImageView upsellingItemMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemMoreImage == null) {
        break missingId;
      }

      return new CartCartUpsellingItemMoreBinding((LinearLayout) rootView, cartUpsellingItemMore,
          cartUpsellingItemMoreRoot, upsellingItemMoreImage);
    }
    // The failing id becomes its full resource name, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
