/*
 * Binds the for_for_you_item_big layout: a LinearLayout root with a Fresco SimpleDraweeView image
 * and four MaterialTextViews for food name, original price, price and restaurant name. inflate
 * builds the tree with the given inflater and hands its root to bind. bind resolves the five
 * children by ID in field order and calls the private constructor only when all are present, so
 * every public field is non-null on any instance. The first missing child ends binding with a
 * NullPointerException naming its resource.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ForForYouItemBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Fresco SimpleDraweeView, so its image is set through Fresco rather than by this class.
   */
  @NonNull
  public final SimpleDraweeView forYouBigImage;

  @NonNull
  public final MaterialTextView forYouItemBigFoodName;

  /**
   * Kept apart from forYouItemBigFoodPrice and just as required: a layout without this view cannot
   * be bound, even if the original price is never shown.
   */
  @NonNull
  public final MaterialTextView forYouItemBigFoodOriginalPrice;

  @NonNull
  public final MaterialTextView forYouItemBigFoodPrice;

  @NonNull
  public final MaterialTextView forYouItemBigRestaurantName;

  private ForForYouItemBigBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView forYouBigImage, @NonNull MaterialTextView forYouItemBigFoodName,
      @NonNull MaterialTextView forYouItemBigFoodOriginalPrice,
      @NonNull MaterialTextView forYouItemBigFoodPrice,
      @NonNull MaterialTextView forYouItemBigRestaurantName) {
    this.rootView = rootView;
    this.forYouBigImage = forYouBigImage;
    this.forYouItemBigFoodName = forYouItemBigFoodName;
    this.forYouItemBigFoodOriginalPrice = forYouItemBigFoodOriginalPrice;
    this.forYouItemBigFoodPrice = forYouItemBigFoodPrice;
    this.forYouItemBigRestaurantName = forYouItemBigRestaurantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForForYouItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForForYouItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets a non-null parent supply layout params without
    // attaching; addView attaches only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.for_for_you_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForForYouItemBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it at the view that was not found; for
    // example, with the image and food name present but for_you_item_big_food_original_price
    // absent, id stays at that ID and the price and restaurant-name lookups are skipped.
    missingId: {
      id = R.id.for_you_big_image;
      SimpleDraweeView forYouBigImage = ViewBindings.findChildViewById(rootView, id);
      if (forYouBigImage == null) {
        break missingId;
      }

      id = R.id.for_you_item_big_food_name;
      MaterialTextView forYouItemBigFoodName = ViewBindings.findChildViewById(rootView, id);
      if (forYouItemBigFoodName == null) {
        break missingId;
      }

      id = R.id.for_you_item_big_food_original_price;
      MaterialTextView forYouItemBigFoodOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (forYouItemBigFoodOriginalPrice == null) {
        break missingId;
      }

      id = R.id.for_you_item_big_food_price;
      MaterialTextView forYouItemBigFoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (forYouItemBigFoodPrice == null) {
        break missingId;
      }

      id = R.id.for_you_item_big_restaurant_name;
      MaterialTextView forYouItemBigRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (forYouItemBigRestaurantName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ForForYouItemBigBinding((LinearLayout) rootView, forYouBigImage,
          forYouItemBigFoodName, forYouItemBigFoodOriginalPrice, forYouItemBigFoodPrice,
          forYouItemBigRestaurantName);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
