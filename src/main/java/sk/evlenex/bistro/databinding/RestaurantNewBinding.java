/*
 * Binds restaurant_new, a CoordinatorLayout root with nineteen required views: seven text views,
 * four ImageViews, two AppCompatImageViews, two drawee image views, two card views, one plain View
 * and one LinearLayout. inflate produces the view tree and bind resolves each view by ID in a
 * fixed sequence; the binding is constructed only when all nineteen resolve, otherwise a
 * NullPointerException names the first absent ID. The public fields are final and filled once in
 * the private constructor, so they stay tied to the single tree the binding was made from.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * Callers get instances only from inflate or bind, never by direct construction.
 */
public final class RestaurantNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleDraweeView actionIcon;

  @NonNull
  public final MaterialTextView closeRestaurantInfo;

  @NonNull
  public final MaterialTextView deliveryPrice;

  @NonNull
  public final ImageView deliveryPriceIcon;

  @NonNull
  public final MaterialTextView deliveryTime;

  @NonNull
  public final ImageView deliveryTimeIcon;

  /**
   * driverRibbon and kurierRibbon are declared as AppCompatImageView while the other icons are
   * plain ImageView, so the layout must supply that type or a subclass for these two IDs or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView driverRibbon;

  @NonNull
  public final AppCompatImageView kurierRibbon;

  @NonNull
  public final MaterialTextView minOrder;

  @NonNull
  public final ImageView minOrderIcon;

  @NonNull
  public final MaterialTextView rating;

  @NonNull
  public final ImageView ratingStar;

  /**
   * ratingStarBackground is a plain CardView while restaurantCardview is a MaterialCardView; each
   * declared type must match the view in the layout, since a different type fails the cast on
   * assignment in bind.
   */
  @NonNull
  public final CardView ratingStarBackground;

  @NonNull
  public final MaterialCardView restaurantCardview;

  /**
   * Declared as plain View, so any view type under this ID is accepted and callers get only View
   * methods without casting.
   */
  @NonNull
  public final View restaurantClosedBackground;

  @NonNull
  public final MaterialTextView restaurantDescription;

  @NonNull
  public final SimpleDraweeView restaurantImage;

  @NonNull
  public final MaterialTextView restaurantName;

  @NonNull
  public final LinearLayout tags;

  /**
   * Takes the nineteen children in the same order bind finds them; arguments of equal type, such
   * as the seven text views, can be swapped without a compile error, so keep this order aligned
   * with bind's call.
   */
  private RestaurantNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SimpleDraweeView actionIcon, @NonNull MaterialTextView closeRestaurantInfo,
      @NonNull MaterialTextView deliveryPrice, @NonNull ImageView deliveryPriceIcon,
      @NonNull MaterialTextView deliveryTime, @NonNull ImageView deliveryTimeIcon,
      @NonNull AppCompatImageView driverRibbon, @NonNull AppCompatImageView kurierRibbon,
      @NonNull MaterialTextView minOrder, @NonNull ImageView minOrderIcon,
      @NonNull MaterialTextView rating, @NonNull ImageView ratingStar,
      @NonNull CardView ratingStarBackground, @NonNull MaterialCardView restaurantCardview,
      @NonNull View restaurantClosedBackground, @NonNull MaterialTextView restaurantDescription,
      @NonNull SimpleDraweeView restaurantImage, @NonNull MaterialTextView restaurantName,
      @NonNull LinearLayout tags) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.closeRestaurantInfo = closeRestaurantInfo;
    this.deliveryPrice = deliveryPrice;
    this.deliveryPriceIcon = deliveryPriceIcon;
    this.deliveryTime = deliveryTime;
    this.deliveryTimeIcon = deliveryTimeIcon;
    this.driverRibbon = driverRibbon;
    this.kurierRibbon = kurierRibbon;
    this.minOrder = minOrder;
    this.minOrderIcon = minOrderIcon;
    this.rating = rating;
    this.ratingStar = ratingStar;
    this.ratingStarBackground = ratingStarBackground;
    this.restaurantCardview = restaurantCardview;
    this.restaurantClosedBackground = restaurantClosedBackground;
    this.restaurantDescription = restaurantDescription;
    this.restaurantImage = restaurantImage;
    this.restaurantName = restaurantName;
    this.tags = tags;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.restaurant_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // The first failure stops the scan: if deliveryTime, rating and tags are all absent, id is
    // still deliveryTime at the break and the later two go unreported until it is present.
    missingId: {
      id = R.id.actionIcon;
      SimpleDraweeView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.closeRestaurantInfo;
      MaterialTextView closeRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (closeRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.deliveryPrice;
      MaterialTextView deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }

      id = R.id.deliveryPriceIcon;
      ImageView deliveryPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceIcon == null) {
        break missingId;
      }

      id = R.id.deliveryTime;
      MaterialTextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.deliveryTimeIcon;
      ImageView deliveryTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeIcon == null) {
        break missingId;
      }

      id = R.id.driverRibbon;
      AppCompatImageView driverRibbon = ViewBindings.findChildViewById(rootView, id);
      if (driverRibbon == null) {
        break missingId;
      }

      id = R.id.kurierRibbon;
      AppCompatImageView kurierRibbon = ViewBindings.findChildViewById(rootView, id);
      if (kurierRibbon == null) {
        break missingId;
      }

      id = R.id.minOrder;
      MaterialTextView minOrder = ViewBindings.findChildViewById(rootView, id);
      if (minOrder == null) {
        break missingId;
      }

      id = R.id.minOrderIcon;
      ImageView minOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (minOrderIcon == null) {
        break missingId;
      }

      id = R.id.rating;
      MaterialTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingStar;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.ratingStarBackground;
      CardView ratingStarBackground = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarBackground == null) {
        break missingId;
      }

      // restaurant_cardview is the only snake_case ID in this lookup list; R.id names must match
      // the layout exactly, so renaming either side alone stops R.id from resolving.
      id = R.id.restaurant_cardview;
      MaterialCardView restaurantCardview = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCardview == null) {
        break missingId;
      }

      id = R.id.restaurantClosedBackground;
      View restaurantClosedBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantClosedBackground == null) {
        break missingId;
      }

      id = R.id.restaurantDescription;
      MaterialTextView restaurantDescription = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDescription == null) {
        break missingId;
      }

      id = R.id.restaurantImage;
      SimpleDraweeView restaurantImage = ViewBindings.findChildViewById(rootView, id);
      if (restaurantImage == null) {
        break missingId;
      }

      id = R.id.restaurantName;
      MaterialTextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every lookup passes, so a root of another type
      // raises ClassCastException rather than the missing-view message.
      return new RestaurantNewBinding((CoordinatorLayout) rootView, actionIcon,
          closeRestaurantInfo, deliveryPrice, deliveryPriceIcon, deliveryTime, deliveryTimeIcon,
          driverRibbon, kurierRibbon, minOrder, minOrderIcon, rating, ratingStar,
          ratingStarBackground, restaurantCardview, restaurantClosedBackground,
          restaurantDescription, restaurantImage, restaurantName, tags);
    }
    // Only reached via a break, so id holds the ID that failed; getResourceName renders it as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
