package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * A view binding class for the layout order_detail.
 */
public final class OrderDetailBinding implements ViewBinding {
  /**
   * The same object as coordinator, because bind passes the one cast root for both fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The content_parent view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final LinearLayout contentParent;

  /**
   * The view currently used as the root view of order_detail, which is a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The error view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final SearchResultsErrorBinding error;

  /**
   * The floating_customer_support view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final FloatingActionButton floatingCustomerSupport;

  /**
   * The left_button view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialButton leftButton;

  /**
   * The left_space view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final Space leftSpace;

  /**
   * The my_review_arrow view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final ImageView myReviewArrow;

  /**
   * The order_header view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final OrderDetailHeaderBinding orderHeader;

  /**
   * The order_parent view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final FrameLayout orderParent;

  /**
   * The order_status_image view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final ImageView orderStatusImage;

  /**
   * The order_status_title view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView orderStatusTitle;

  /**
   * The price view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView price;

  /**
   * The product_header view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final BistroHeaderBinding productHeader;

  /**
   * The products_layout view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final LinearLayout productsLayout;

  /**
   * The products_parent view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final LinearLayout productsParent;

  /**
   * The products_title view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView productsTitle;

  /**
   * The progress view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * The review view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final LinearLayout review;

  /**
   * The review_arrow view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final ImageView reviewArrow;

  /**
   * The review_desc view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView reviewDesc;

  /**
   * The review_divider view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView reviewDivider;

  /**
   * The review_header view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final BistroHeaderBinding reviewHeader;

  /**
   * The review_my_review view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final LinearLayout reviewMyReview;

  /**
   * The review_number view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView reviewNumber;

  /**
   * The review_parent view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final LinearLayout reviewParent;

  /**
   * The review_rating_compose view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final ComposeView reviewRatingCompose;

  /**
   * The review_restaurant view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final LinearLayout reviewRestaurant;

  /**
   * The review_restaurant_desc view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView reviewRestaurantDesc;

  /**
   * The review_restaurant_title view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView reviewRestaurantTitle;

  /**
   * The review_title view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialTextView reviewTitle;

  /**
   * The right_button view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final MaterialButton rightButton;

  /**
   * The right_space view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final Space rightSpace;

  /**
   * The scroll view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * The summary_header view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final BistroHeaderBinding summaryHeader;

  /**
   * The toolbar view from the root view hierarchy of order_detail.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * This is private, so instances come only from bind, after every required view was found; no
   * field is ever null.
   */
  private OrderDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout contentParent,
      @NonNull CoordinatorLayout coordinator, @NonNull SearchResultsErrorBinding error,
      @NonNull FloatingActionButton floatingCustomerSupport, @NonNull MaterialButton leftButton,
      @NonNull Space leftSpace, @NonNull ImageView myReviewArrow,
      @NonNull OrderDetailHeaderBinding orderHeader, @NonNull FrameLayout orderParent,
      @NonNull ImageView orderStatusImage, @NonNull MaterialTextView orderStatusTitle,
      @NonNull MaterialTextView price, @NonNull BistroHeaderBinding productHeader,
      @NonNull LinearLayout productsLayout, @NonNull LinearLayout productsParent,
      @NonNull MaterialTextView productsTitle, @NonNull ProgressBar progress,
      @NonNull LinearLayout review, @NonNull ImageView reviewArrow,
      @NonNull MaterialTextView reviewDesc, @NonNull MaterialTextView reviewDivider,
      @NonNull BistroHeaderBinding reviewHeader, @NonNull LinearLayout reviewMyReview,
      @NonNull MaterialTextView reviewNumber, @NonNull LinearLayout reviewParent,
      @NonNull ComposeView reviewRatingCompose, @NonNull LinearLayout reviewRestaurant,
      @NonNull MaterialTextView reviewRestaurantDesc,
      @NonNull MaterialTextView reviewRestaurantTitle, @NonNull MaterialTextView reviewTitle,
      @NonNull MaterialButton rightButton, @NonNull Space rightSpace, @NonNull NestedScrollView scroll,
      @NonNull BistroHeaderBinding summaryHeader, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.contentParent = contentParent;
    this.coordinator = coordinator;
    this.error = error;
    this.floatingCustomerSupport = floatingCustomerSupport;
    this.leftButton = leftButton;
    this.leftSpace = leftSpace;
    this.myReviewArrow = myReviewArrow;
    this.orderHeader = orderHeader;
    this.orderParent = orderParent;
    this.orderStatusImage = orderStatusImage;
    this.orderStatusTitle = orderStatusTitle;
    this.price = price;
    this.productHeader = productHeader;
    this.productsLayout = productsLayout;
    this.productsParent = productsParent;
    this.productsTitle = productsTitle;
    this.progress = progress;
    this.review = review;
    this.reviewArrow = reviewArrow;
    this.reviewDesc = reviewDesc;
    this.reviewDivider = reviewDivider;
    this.reviewHeader = reviewHeader;
    this.reviewMyReview = reviewMyReview;
    this.reviewNumber = reviewNumber;
    this.reviewParent = reviewParent;
    this.reviewRatingCompose = reviewRatingCompose;
    this.reviewRestaurant = reviewRestaurant;
    this.reviewRestaurantDesc = reviewRestaurantDesc;
    this.reviewRestaurantTitle = reviewRestaurantTitle;
    this.reviewTitle = reviewTitle;
    this.rightButton = rightButton;
    this.rightSpace = rightSpace;
    this.scroll = scroll;
    this.summaryHeader = summaryHeader;
    this.toolbar = toolbar;
  }

  /**
   * This is the layout's root, the same view that coordinator refers to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent, so the root's layout_* attributes from the XML are not turned into layout
   * params here. The container it is later added to decides them.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than parent, and bind receives the CoordinatorLayout it casts to. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing, the exception comes
      // after root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated order_detail layout. It is cast to CoordinatorLayout,
   * and each required id is looked up beneath it. The first absent view ends the method with a
   * NullPointerException naming that id.
   */
  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // Lookups run in this order, so when several views are absent, only the earliest in this list
    // is reported.
    missingId: {
      id = R.id.content_parent;
      // The lookup's type comes from the variable it is assigned to. A view with this id but
      // another class throws ClassCastException instead of reaching the missing-view report.
      LinearLayout contentParent = ViewBindings.findChildViewById(rootView, id);
      if (contentParent == null) {
        break missingId;
      }

      // The root is itself the coordinator, so it is cast rather than searched for. A root of
      // another type throws ClassCastException here, after content_parent was already found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // An included layout is first checked as a single view, then handed to its own bind. That
      // bind throws for its own missing children before any later id here is checked.
      SearchResultsErrorBinding binding_error = SearchResultsErrorBinding.bind(error);

      id = R.id.floating_customer_support;
      FloatingActionButton floatingCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (floatingCustomerSupport == null) {
        break missingId;
      }

      id = R.id.left_button;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_space;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.my_review_arrow;
      ImageView myReviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (myReviewArrow == null) {
        break missingId;
      }

      id = R.id.order_header;
      View orderHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderHeader == null) {
        break missingId;
      }
      // OrderDetailHeaderBinding.bind casts this view to ConstraintLayout, so the root of the
      // included header must be one.
      OrderDetailHeaderBinding binding_orderHeader = OrderDetailHeaderBinding.bind(orderHeader);

      id = R.id.order_parent;
      FrameLayout orderParent = ViewBindings.findChildViewById(rootView, id);
      if (orderParent == null) {
        break missingId;
      }

      id = R.id.order_status_image;
      ImageView orderStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusImage == null) {
        break missingId;
      }

      id = R.id.order_status_title;
      MaterialTextView orderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTitle == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_header;
      View productHeader = ViewBindings.findChildViewById(rootView, id);
      if (productHeader == null) {
        break missingId;
      }
      // BistroHeaderBinding is bound three times here, for product_header, review_header and
      // summary_header. Each instance refers only to its own included subtree.
      BistroHeaderBinding binding_productHeader = BistroHeaderBinding.bind(productHeader);

      id = R.id.products_layout;
      LinearLayout productsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      id = R.id.products_parent;
      LinearLayout productsParent = ViewBindings.findChildViewById(rootView, id);
      if (productsParent == null) {
        break missingId;
      }

      id = R.id.products_title;
      MaterialTextView productsTitle = ViewBindings.findChildViewById(rootView, id);
      if (productsTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.review;
      LinearLayout review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.review_arrow;
      ImageView reviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (reviewArrow == null) {
        break missingId;
      }

      id = R.id.review_desc;
      MaterialTextView reviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (reviewDesc == null) {
        break missingId;
      }

      id = R.id.review_divider;
      MaterialTextView reviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (reviewDivider == null) {
        break missingId;
      }

      id = R.id.review_header;
      View reviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeader == null) {
        break missingId;
      }
      BistroHeaderBinding binding_reviewHeader = BistroHeaderBinding.bind(reviewHeader);

      id = R.id.review_my_review;
      LinearLayout reviewMyReview = ViewBindings.findChildViewById(rootView, id);
      if (reviewMyReview == null) {
        break missingId;
      }

      id = R.id.review_number;
      MaterialTextView reviewNumber = ViewBindings.findChildViewById(rootView, id);
      if (reviewNumber == null) {
        break missingId;
      }

      id = R.id.review_parent;
      LinearLayout reviewParent = ViewBindings.findChildViewById(rootView, id);
      if (reviewParent == null) {
        break missingId;
      }

      id = R.id.review_rating_compose;
      ComposeView reviewRatingCompose = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingCompose == null) {
        break missingId;
      }

      id = R.id.review_restaurant;
      LinearLayout reviewRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (reviewRestaurant == null) {
        break missingId;
      }

      id = R.id.review_restaurant_desc;
      MaterialTextView reviewRestaurantDesc = ViewBindings.findChildViewById(rootView, id);
      if (reviewRestaurantDesc == null) {
        break missingId;
      }

      id = R.id.review_restaurant_title;
      MaterialTextView reviewRestaurantTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewRestaurantTitle == null) {
        break missingId;
      }

      id = R.id.review_title;
      MaterialTextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.right_button;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.summary_header;
      View summaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeader == null) {
        break missingId;
      }
      BistroHeaderBinding binding_summaryHeader = BistroHeaderBinding.bind(summaryHeader);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This is the last lookup; reaching the return means all thirty-five views and bindings were
      // resolved.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new OrderDetailBinding((CoordinatorLayout) rootView, contentParent, coordinator,
          binding_error, floatingCustomerSupport, leftButton, leftSpace, myReviewArrow,
          binding_orderHeader, orderParent, orderStatusImage, orderStatusTitle, price,
          binding_productHeader, productsLayout, productsParent, productsTitle, progress, review,
          reviewArrow, reviewDesc, reviewDivider, binding_reviewHeader, reviewMyReview, reviewNumber,
          reviewParent, reviewRatingCompose, reviewRestaurant, reviewRestaurantDesc,
          reviewRestaurantTitle, reviewTitle, rightButton, rightSpace, scroll, binding_summaryHeader,
          binding_toolbar);
    }
    // getResourceName yields the full package:type/entry form of the id, so the message names the
    // exact view, ending in id/price for example.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. Either every view resolves or this unchecked exception
    // propagates to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
