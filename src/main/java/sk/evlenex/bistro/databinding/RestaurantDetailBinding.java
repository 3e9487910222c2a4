/*
 * Binds the restaurant_detail layout, whose root must be a CoordinatorLayout, to one immutable
 * object with twenty-seven public fields. Either inflate overload creates the view tree and passes
 * its root to bind, which looks up twenty-six children by id in a fixed order and stops at the
 * first one that is absent. Two of those children, cart and errorLayout, are not stored as views
 * but handed to CartCartBinding.bind and SearchResultsErrorBinding.bind, and the nested bindings
 * they return are kept instead. The remaining field, restaurantDetailRoot, is the root itself, so
 * it needs no lookup.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.transformation.TransformationChildCard;

import common.RecyclerListView;

import sk.evlenex.bistro.R;

public final class RestaurantDetailBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as restaurantDetailRoot because
   * bind fills both from casts of the one view it receives.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding that CartCartBinding.bind returned for the child with id cart, not that
   * child view.
   */
  @NonNull
  public final CartCartBinding cart;

  @NonNull
  public final ComposeView compensationCompose;

  /**
   * Likewise holds the binding SearchResultsErrorBinding.bind returned for the child with id
   * errorLayout.
   */
  @NonNull
  public final SearchResultsErrorBinding errorLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TransformationChildCard karticka;

  @NonNull
  public final LinearLayout notRatedRestaurantDetail;

  @NonNull
  public final LinearLayout ratedRestaurantDetail;

  @NonNull
  public final CardView ratings;

  @NonNull
  public final SimpleDraweeView restaurantBanner;

  @NonNull
  public final FrameLayout restaurantBannerLayout;

  @NonNull
  public final ImageView restaurantCarrier;

  @NonNull
  public final MaterialTextView restaurantDeliveryPrice;

  @NonNull
  public final MaterialTextView restaurantDeliveryTime;

  @NonNull
  public final AppBarLayout restaurantDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout restaurantDetailCollapsingToolbar;

  /**
   * Refers to the root view, not to a descendant; bind assigns it from a cast without any id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout restaurantDetailRoot;

  @NonNull
  public final RecyclerListView restaurantDetailScroll;

  @NonNull
  public final FrameLayout restaurantLoading;

  @NonNull
  public final SimpleDraweeView restaurantLogoLayout;

  @NonNull
  public final MaterialTextView restaurantMinimumPrice;

  @NonNull
  public final MaterialTextView restaurantName;

  @NonNull
  public final ImageView restaurantNotRatingStars;

  @NonNull
  public final MaterialTextView restaurantNotRatingText;

  @NonNull
  public final MaterialTextView restaurantRatingCount;

  @NonNull
  public final ComposeView restaurantRatingStarsCompose;

  @NonNull
  public final NestedScrollView retryLoadRestaurant;

  @NonNull
  public final Toolbar toolbarHome;

  private RestaurantDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull CartCartBinding cart,
      @NonNull ComposeView compensationCompose, @NonNull SearchResultsErrorBinding errorLayout,
      @NonNull ImageView imageView3, @NonNull TransformationChildCard karticka,
      @NonNull LinearLayout notRatedRestaurantDetail, @NonNull LinearLayout ratedRestaurantDetail,
      @NonNull CardView ratings, @NonNull SimpleDraweeView restaurantBanner,
      @NonNull FrameLayout restaurantBannerLayout, @NonNull ImageView restaurantCarrier,
      @NonNull MaterialTextView restaurantDeliveryPrice,
      @NonNull MaterialTextView restaurantDeliveryTime,
      @NonNull AppBarLayout restaurantDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout restaurantDetailCollapsingToolbar,
      @NonNull CoordinatorLayout restaurantDetailRoot,
      @NonNull RecyclerListView restaurantDetailScroll, @NonNull FrameLayout restaurantLoading,
      @NonNull SimpleDraweeView restaurantLogoLayout,
      @NonNull MaterialTextView restaurantMinimumPrice, @NonNull MaterialTextView restaurantName,
      @NonNull ImageView restaurantNotRatingStars,
      @NonNull MaterialTextView restaurantNotRatingText,
      @NonNull MaterialTextView restaurantRatingCount,
      @NonNull ComposeView restaurantRatingStarsCompose,
      @NonNull NestedScrollView retryLoadRestaurant, @NonNull Toolbar toolbarHome) {
    this.rootView = rootView;
    this.cart = cart;
    this.compensationCompose = compensationCompose;
    this.errorLayout = errorLayout;
    this.imageView3 = imageView3;
    this.karticka = karticka;
    this.notRatedRestaurantDetail = notRatedRestaurantDetail;
    this.ratedRestaurantDetail = ratedRestaurantDetail;
    this.ratings = ratings;
    this.restaurantBanner = restaurantBanner;
    this.restaurantBannerLayout = restaurantBannerLayout;
    this.restaurantCarrier = restaurantCarrier;
    this.restaurantDeliveryPrice = restaurantDeliveryPrice;
    this.restaurantDeliveryTime = restaurantDeliveryTime;
    this.restaurantDetailAppBarLayout = restaurantDetailAppBarLayout;
    this.restaurantDetailCollapsingToolbar = restaurantDetailCollapsingToolbar;
    this.restaurantDetailRoot = restaurantDetailRoot;
    this.restaurantDetailScroll = restaurantDetailScroll;
    this.restaurantLoading = restaurantLoading;
    this.restaurantLogoLayout = restaurantLogoLayout;
    this.restaurantMinimumPrice = restaurantMinimumPrice;
    this.restaurantName = restaurantName;
    this.restaurantNotRatingStars = restaurantNotRatingStars;
    this.restaurantNotRatingText = restaurantNotRatingText;
    this.restaurantRatingCount = restaurantRatingCount;
    this.restaurantRatingStarsCompose = restaurantRatingStarsCompose;
    this.retryLoadRestaurant = retryLoadRestaurant;
    this.toolbarHome = toolbarHome;
  }

  /**
   * Returns the root typed as CoordinatorLayout, narrower than the View that the ViewBinding
   * interface promises.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add it wherever it belongs.
   */
  @NonNull
  public static RestaurantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself; with true,
    // the inflater would return the parent instead. parent still lends the root its layout params.
    View root = inflater.inflate(R.layout.restaurant_detail, parent, false);
    // attachToParent alone decides whether the root joins parent; addView appends it as the last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout lacking any required id makes inflate throw too.
    return bind(root);
  }

  /**
   * Can also bind a view tree inflated elsewhere; that tree must contain all twenty-six ids and
   * have a CoordinatorLayout root.
   */
  @NonNull
  public static RestaurantDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with restaurant_name missing, lookups through restaurant_minimum_price succeed, id
    // becomes R.id.restaurant_name, its lookup returns null and the break skips the six lookups
    // after it, from restaurant_not_rating_stars through toolbar_home.
    missingId: {
      id = R.id.cart;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining ids are checked, so it is reached even
      // when a later id turns out to be missing.
      CartCartBinding binding_cart = CartCartBinding.bind(cart);

      id = R.id.compensation_compose;
      ComposeView compensationCompose = ViewBindings.findChildViewById(rootView, id);
      if (compensationCompose == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Same pattern as cart: the nested binding, not the view, goes into the field.
      SearchResultsErrorBinding binding_errorLayout = SearchResultsErrorBinding.bind(errorLayout);

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.karticka;
      // The declared type comes from the assignment target; if the view with this id has another
      // class, the generic lookup yields a ClassCastException here, not a null.
      TransformationChildCard karticka = ViewBindings.findChildViewById(rootView, id);
      if (karticka == null) {
        break missingId;
      }

      id = R.id.not_rated_restaurant_detail;
      LinearLayout notRatedRestaurantDetail = ViewBindings.findChildViewById(rootView, id);
      if (notRatedRestaurantDetail == null) {
        break missingId;
      }

      id = R.id.rated_restaurant_detail;
      LinearLayout ratedRestaurantDetail = ViewBindings.findChildViewById(rootView, id);
      if (ratedRestaurantDetail == null) {
        break missingId;
      }

      id = R.id.ratings;
      CardView ratings = ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.restaurant_banner;
      SimpleDraweeView restaurantBanner = ViewBindings.findChildViewById(rootView, id);
      if (restaurantBanner == null) {
        break missingId;
      }

      id = R.id.restaurant_banner_layout;
      FrameLayout restaurantBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantBannerLayout == null) {
        break missingId;
      }

      id = R.id.restaurantCarrier;
      ImageView restaurantCarrier = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCarrier == null) {
        break missingId;
      }

      id = R.id.restaurant_delivery_price;
      MaterialTextView restaurantDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.restaurant_delivery_time;
      MaterialTextView restaurantDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDeliveryTime == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_app_bar_layout;
      AppBarLayout restaurantDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_collapsing_toolbar;
      CollapsingToolbarLayout restaurantDetailCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailCollapsingToolbar == null) {
        break missingId;
      }

      // No id is set before this step because the root cannot be missing; a root of another type
      // throws ClassCastException instead of reaching the missing-id message.
      CoordinatorLayout restaurantDetailRoot = (CoordinatorLayout) rootView;

      id = R.id.restaurant_detail_scroll;
      RecyclerListView restaurantDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailScroll == null) {
        break missingId;
      }

      id = R.id.restaurant_loading;
      FrameLayout restaurantLoading = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLoading == null) {
        break missingId;
      }

      id = R.id.restaurant_logo_layout;
      SimpleDraweeView restaurantLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLogoLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_minimum_price;
      MaterialTextView restaurantMinimumPrice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantMinimumPrice == null) {
        break missingId;
      }

      id = R.id.restaurant_name;
      MaterialTextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.restaurant_not_rating_stars;
      ImageView restaurantNotRatingStars = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNotRatingStars == null) {
        break missingId;
      }

      id = R.id.restaurant_not_rating_text;
      MaterialTextView restaurantNotRatingText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNotRatingText == null) {
        break missingId;
      }

      id = R.id.restaurant_rating_count;
      MaterialTextView restaurantRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (restaurantRatingCount == null) {
        break missingId;
      }

      id = R.id.restaurant_rating_stars_compose;
      ComposeView restaurantRatingStarsCompose = ViewBindings.findChildViewById(rootView, id);
      if (restaurantRatingStarsCompose == null) {
        break missingId;
      }

      id = R.id.retry_load_restaurant;
      NestedScrollView retryLoadRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (retryLoadRestaurant == null) {
        break missingId;
      }

      // toolbar_home is the last check; once it passes, every local used by the constructor call
      // is non-null.
      id = R.id.toolbar_home;
      Toolbar toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already held in
      // restaurantDetailRoot.
      return new RestaurantDetailBinding((CoordinatorLayout) rootView, binding_cart, compensationCompose,
          binding_errorLayout, imageView3, karticka, notRatedRestaurantDetail, ratedRestaurantDetail,
          ratings, restaurantBanner, restaurantBannerLayout, restaurantCarrier,
          restaurantDeliveryPrice, restaurantDeliveryTime, restaurantDetailAppBarLayout,
          restaurantDetailCollapsingToolbar, restaurantDetailRoot, restaurantDetailScroll,
          restaurantLoading, restaurantLogoLayout, restaurantMinimumPrice, restaurantName,
          restaurantNotRatingStars, restaurantNotRatingText, restaurantRatingCount,
          restaurantRatingStarsCompose, retryLoadRestaurant, toolbarHome);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the message reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned because bind promises a non-null binding,
    // so callers never get a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
