/*
 * Wraps one inflated restaurant_detail_item layout, a FrameLayout holding eight required child
 * views, and exposes those children as final fields so callers reach them without their own
 * lookups. Both inflate overloads lead into bind, which resolves each child by ID and builds the
 * object only when all eight are found. A missing child ends bind with a NullPointerException
 * naming that ID, so a binding never exists half filled.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * Instances come only from inflate or bind, since the constructor is private; the fields keep
 * pointing into the one view tree the binding was made from.
 */
public final class RestaurantDetailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView deposit;

  @NonNull
  public final MaterialTextView foodDescription;

  @NonNull
  public final SimpleDraweeView foodImage;

  @NonNull
  public final FlexboxLayout foodName;

  @NonNull
  public final MaterialTextView foodPrice;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final MaterialTextView oldPrice;

  @NonNull
  public final LinearLayout selectIndicator;

  private RestaurantDetailItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView deposit, @NonNull MaterialTextView foodDescription,
      @NonNull SimpleDraweeView foodImage, @NonNull FlexboxLayout foodName,
      @NonNull MaterialTextView foodPrice, @NonNull CardView imageCard,
      @NonNull MaterialTextView oldPrice, @NonNull LinearLayout selectIndicator) {
    this.rootView = rootView;
    this.deposit = deposit;
    this.foodDescription = foodDescription;
    this.foodImage = foodImage;
    this.foodName = foodName;
    this.foodPrice = foodPrice;
    this.imageCard = imageCard;
    this.oldPrice = oldPrice;
    this.selectIndicator = selectIndicator;
  }

  /**
   * Narrows the View returned by ViewBinding.getRoot to FrameLayout, so callers can use frame
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container; use the three-argument form when the view will sit in a known parent.
   */
  @NonNull
  public static RestaurantDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params here and
    // attaching happens below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.restaurant_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Lookup order decides which ID is reported: with both food_price and old_price absent, id
    // still holds food_price when the break fires, so only that one is named.
    missingId: {
      id = R.id.deposit;
      MaterialTextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.food_description;
      MaterialTextView foodDescription = ViewBindings.findChildViewById(rootView, id);
      if (foodDescription == null) {
        break missingId;
      }

      id = R.id.food_image;
      SimpleDraweeView foodImage = ViewBindings.findChildViewById(rootView, id);
      if (foodImage == null) {
        break missingId;
      }

      id = R.id.food_name;
      FlexboxLayout foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.food_price;
      MaterialTextView foodPrice = ViewBindings.findChildViewById(rootView, id);
      if (foodPrice == null) {
        break missingId;
      }

      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.old_price;
      MaterialTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      LinearLayout selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found; a root that is not a
      // FrameLayout raises ClassCastException instead of the missing-view error.
      return new RestaurantDetailItemBinding((FrameLayout) rootView, deposit, foodDescription,
          foodImage, foodName, foodPrice, imageCard, oldPrice, selectIndicator);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
