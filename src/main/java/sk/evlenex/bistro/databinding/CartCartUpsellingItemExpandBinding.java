/*
 * Gives typed access to the views of the cart_cart_upselling_item_expand layout, so callers can
 * reach its children without repeating lookups. Both inflate overloads inflate that layout and
 * pass the root to bind. Callers can also call bind on a view inflated elsewhere. bind looks up
 * each child id in a fixed order and checks it for null, and only when every lookup has passed
 * does it call the private constructor. As a result, a built instance has every field set. A
 * missing child ends binding with a NullPointerException that names its id. The root must be a
 * LinearLayout.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartCartUpsellingItemExpandBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores this same object in cartUpsellingItemRootExpand as well, so
   * the two fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cartUpsellingItemExpand;

  @NonNull
  public final LinearLayout cartUpsellingItemRootExpand;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * Filled from the id upselling_item_food_deposit__hide, which is the same id the hide binding
   * reads into its field of this name.
   */
  @NonNull
  public final MaterialTextView upsellingItemFoodDepositHide;

  @NonNull
  public final MaterialTextView upsellingItemFoodDescriptionExpand;

  @NonNull
  public final FlexboxLayout upsellingItemFoodNameExpand;

  @NonNull
  public final LinearLayout upsellingItemFoodNamePriceExpand;

  @NonNull
  public final SimpleDraweeView upsellingItemImageExpand;

  @NonNull
  public final CardView upsellingItemImageRedForegroundExpand;

  @NonNull
  public final MaterialTextView upsellingItemImegeQuantityExpand;

  @NonNull
  public final MaterialTextView upsellingItemPriceExpand;

  /**
   * Private, so instances come only from bind after all its checks have passed. The constructor
   * just stores the references.
   */
  private CartCartUpsellingItemExpandBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cartUpsellingItemExpand, @NonNull LinearLayout cartUpsellingItemRootExpand,
      @NonNull ConstraintLayout constraint, @NonNull MaterialTextView upsellingItemFoodDepositHide,
      @NonNull MaterialTextView upsellingItemFoodDescriptionExpand,
      @NonNull FlexboxLayout upsellingItemFoodNameExpand,
      @NonNull LinearLayout upsellingItemFoodNamePriceExpand,
      @NonNull SimpleDraweeView upsellingItemImageExpand,
      @NonNull CardView upsellingItemImageRedForegroundExpand,
      @NonNull MaterialTextView upsellingItemImegeQuantityExpand,
      @NonNull MaterialTextView upsellingItemPriceExpand) {
    this.rootView = rootView;
    this.cartUpsellingItemExpand = cartUpsellingItemExpand;
    this.cartUpsellingItemRootExpand = cartUpsellingItemRootExpand;
    this.constraint = constraint;
    this.upsellingItemFoodDepositHide = upsellingItemFoodDepositHide;
    this.upsellingItemFoodDescriptionExpand = upsellingItemFoodDescriptionExpand;
    this.upsellingItemFoodNameExpand = upsellingItemFoodNameExpand;
    this.upsellingItemFoodNamePriceExpand = upsellingItemFoodNamePriceExpand;
    this.upsellingItemImageExpand = upsellingItemImageExpand;
    this.upsellingItemImageRedForegroundExpand = upsellingItemImageRedForegroundExpand;
    this.upsellingItemImegeQuantityExpand = upsellingItemImegeQuantityExpand;
    this.upsellingItemPriceExpand = upsellingItemPriceExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartUpsellingItemExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCartUpsellingItemExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters are resolved against it, but never lets the
    // inflater attach. Attaching in the inflater would make the call return the parent rather than
    // the layout's own root.
    View root = inflater.inflate(R.layout.cart_cart_upselling_item_expand, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static CartCartUpsellingItemExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order written. For example, if both constraint and
    // upselling_item_price__expand are absent, id still holds R.id.constraint when the block is
    // left, so the message names constraint.
    missingId: {
      id = R.id.cart_upselling_item__expand;
      CardView cartUpsellingItemExpand = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsellingItemExpand == null) {
        break missingId;
      }

      // The root is cast, not looked up, and only after the first child has been found. A root of
      // another type fails here with a ClassCastException rather than the missing-id error.
      LinearLayout cartUpsellingItemRootExpand = (LinearLayout) rootView;

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.upselling_item_food_deposit__hide;
      MaterialTextView upsellingItemFoodDepositHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemFoodDepositHide == null) {
        break missingId;
      }

      id = R.id.upselling_item_food_description__expand;
      MaterialTextView upsellingItemFoodDescriptionExpand = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemFoodDescriptionExpand == null) {
        break missingId;
      }

      id = R.id.upselling_item_food_name__expand;
      FlexboxLayout upsellingItemFoodNameExpand = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemFoodNameExpand == null) {
        break missingId;
      }

      id = R.id.upselling_item_food_name_price__expand;
      LinearLayout upsellingItemFoodNamePriceExpand = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemFoodNamePriceExpand == null) {
        break missingId;
      }

      id = R.id.upselling_item_image__expand;
      SimpleDraweeView upsellingItemImageExpand = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemImageExpand == null) {
        break missingId;
      }

      id = R.id.upselling_item_image_red_foreground__expand;
      CardView upsellingItemImageRedForegroundExpand = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemImageRedForegroundExpand == null) {
        break missingId;
      }

      id = R.id.upselling_item_imege_quantity__expand;
      MaterialTextView upsellingItemImegeQuantityExpand = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemImegeQuantityExpand == null) {
        break missingId;
      }

      id = R.id.upselling_item_price__expand;
      MaterialTextView upsellingItemPriceExpand = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemPriceExpand == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned a view. rootView is cast again for the
      // root field, which gives the same object as cartUpsellingItemRootExpand.
      return new CartCartUpsellingItemExpandBinding((LinearLayout) rootView,
          cartUpsellingItemExpand, cartUpsellingItemRootExpand, constraint,
          upsellingItemFoodDepositHide, upsellingItemFoodDescriptionExpand,
          upsellingItemFoodNameExpand, upsellingItemFoodNamePriceExpand,
          upsellingItemImageExpand, upsellingItemImageRedForegroundExpand,
          upsellingItemImegeQuantityExpand, upsellingItemPriceExpand);
    }
    // getResourceName turns the failing id into its full resource name (package, type and entry),
    // and that name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
