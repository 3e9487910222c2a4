/*
 * Gives typed access to the views of the cart_cart_upselling_item_hide layout. Compared with the
 * expand variant, it adds hideItemConstraint, a name-and-description container and a show-more
 * text view. The inflate overloads inflate the layout and hand its root to bind. bind resolves
 * twelve child ids one after another and builds the instance only when none is null. The first
 * absent id aborts binding with a NullPointerException carrying that id's resource name. The root
 * must be a LinearLayout, and it backs both getRoot and cartUpsellingItemRootHide.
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

public final class CartCartUpsellingItemHideBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as cartUpsellingItemRootHide, since bind fills both
   * from one cast of the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cartUpsellingItemHide;

  @NonNull
  public final LinearLayout cartUpsellingItemRootHide;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * A second ConstraintLayout, found by its own id and separate from constraint. Both are
   * required, so a layout that has only one of them fails to bind.
   */
  @NonNull
  public final ConstraintLayout hideItemConstraint;

  @NonNull
  public final MaterialTextView upsellingItemFoodDepositHide;

  @NonNull
  public final MaterialTextView upsellingItemFoodDescriptionHide;

  @NonNull
  public final LinearLayout upsellingItemFoodNameDescriptionHide;

  @NonNull
  public final FlexboxLayout upsellingItemFoodNameHide;

  /**
   * Looked up as upselling_item_hide_show_more. Unlike the other children, the expand binding has
   * no field for it.
   */
  @NonNull
  public final MaterialTextView upsellingItemHideShowMore;

  @NonNull
  public final SimpleDraweeView upsellingItemImageHide;

  @NonNull
  public final CardView upsellingItemImageRedForegroundHide;

  @NonNull
  public final MaterialTextView upsellingItemImegeQuantityHide;

  @NonNull
  public final MaterialTextView upsellingItemPriceHide;

  /**
   * Private, so every instance is built by bind after all twelve lookups have passed.
   */
  private CartCartUpsellingItemHideBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cartUpsellingItemHide, @NonNull LinearLayout cartUpsellingItemRootHide,
      @NonNull ConstraintLayout constraint, @NonNull ConstraintLayout hideItemConstraint,
      @NonNull MaterialTextView upsellingItemFoodDepositHide,
      @NonNull MaterialTextView upsellingItemFoodDescriptionHide,
      @NonNull LinearLayout upsellingItemFoodNameDescriptionHide,
      @NonNull FlexboxLayout upsellingItemFoodNameHide,
      @NonNull MaterialTextView upsellingItemHideShowMore,
      @NonNull SimpleDraweeView upsellingItemImageHide,
      @NonNull CardView upsellingItemImageRedForegroundHide,
      @NonNull MaterialTextView upsellingItemImegeQuantityHide,
      @NonNull MaterialTextView upsellingItemPriceHide) {
    this.rootView = rootView;
    this.cartUpsellingItemHide = cartUpsellingItemHide;
    this.cartUpsellingItemRootHide = cartUpsellingItemRootHide;
    this.constraint = constraint;
    this.hideItemConstraint = hideItemConstraint;
    this.upsellingItemFoodDepositHide = upsellingItemFoodDepositHide;
    this.upsellingItemFoodDescriptionHide = upsellingItemFoodDescriptionHide;
    this.upsellingItemFoodNameDescriptionHide = upsellingItemFoodNameDescriptionHide;
    this.upsellingItemFoodNameHide = upsellingItemFoodNameHide;
    this.upsellingItemHideShowMore = upsellingItemHideShowMore;
    this.upsellingItemImageHide = upsellingItemImageHide;
    this.upsellingItemImageRedForegroundHide = upsellingItemImageRedForegroundHide;
    this.upsellingItemImegeQuantityHide = upsellingItemImegeQuantityHide;
    this.upsellingItemPriceHide = upsellingItemPriceHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartUpsellingItemHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCartUpsellingItemHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot stays false so that the
    // layout's own root comes back. When attachToParent is true the root is added manually, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.cart_cart_upselling_item_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing child throws while the view stays
    // in parent.
    return bind(root);
  }

  @NonNull
  public static CartCartUpsellingItemHideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order written. For example, if hide_item_constraint and
    // upselling_item_hide_show_more are both absent, id holds R.id.hide_item_constraint when the
    // block is left, and that is the name reported.
    missingId: {
      id = R.id.cart_upselling_item__hide;
      CardView cartUpsellingItemHide = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsellingItemHide == null) {
        break missingId;
      }

      // The root is cast only after the first child lookup succeeds. A root that is not a
      // LinearLayout fails here with a ClassCastException instead of the missing-id exception.
      LinearLayout cartUpsellingItemRootHide = (LinearLayout) rootView;

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // Looked up after constraint, so when both ConstraintLayouts are missing the error names
      // constraint.
      id = R.id.hide_item_constraint;
      ConstraintLayout hideItemConstraint = ViewBindings.findChildViewById(rootView, id);
      if (hideItemConstraint == null) {
        break missingId;
      }

      id = R.id.upselling_item_food_deposit__hide;
      MaterialTextView upsellingItemFoodDepositHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemFoodDepositHide == null) {
        break missingId;
      }

      id = R.id.upselling_item_food_description__hide;
      MaterialTextView upsellingItemFoodDescriptionHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemFoodDescriptionHide == null) {
        break missingId;
      }

      id = R.id.upselling_item_food_name_description__hide;
      LinearLayout upsellingItemFoodNameDescriptionHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemFoodNameDescriptionHide == null) {
        break missingId;
      }

      id = R.id.upselling_item_food_name__hide;
      FlexboxLayout upsellingItemFoodNameHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemFoodNameHide == null) {
        break missingId;
      }

      id = R.id.upselling_item_hide_show_more;
      MaterialTextView upsellingItemHideShowMore = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemHideShowMore == null) {
        break missingId;
      }

      id = R.id.upselling_item_image__hide;
      SimpleDraweeView upsellingItemImageHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemImageHide == null) {
        break missingId;
      }

      id = R.id.upselling_item_image_red_foreground__hide;
      CardView upsellingItemImageRedForegroundHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemImageRedForegroundHide == null) {
        break missingId;
      }

      id = R.id.upselling_item_imege_quantity__hide;
      MaterialTextView upsellingItemImegeQuantityHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemImegeQuantityHide == null) {
        break missingId;
      }

      id = R.id.upselling_item_price__hide;
      MaterialTextView upsellingItemPriceHide = ViewBindings.findChildViewById(rootView, id);
      if (upsellingItemPriceHide == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The first argument is a fresh cast of rootView,
      // which is the same object already held in cartUpsellingItemRootHide.
      return new CartCartUpsellingItemHideBinding((LinearLayout) rootView, cartUpsellingItemHide,
          cartUpsellingItemRootHide, constraint, hideItemConstraint, upsellingItemFoodDepositHide,
          upsellingItemFoodDescriptionHide, upsellingItemFoodNameDescriptionHide,
          upsellingItemFoodNameHide, upsellingItemHideShowMore, upsellingItemImageHide,
          upsellingItemImageRedForegroundHide, upsellingItemImegeQuantityHide,
          upsellingItemPriceHide);
    }
    // Builds the message from the full resource name of the id that failed. Any id checked later
    // in the list is not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
