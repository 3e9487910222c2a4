/*
 * Gives typed, direct access to sixteen child views of the restaurant_review_item layout, so
 * callers avoid repeated ID lookups. The inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind finds each child by ID in a fixed order and passes
 * them, with the root cast to FrameLayout, to the private constructor. bind either returns an
 * instance with every field set or throws, so an existing binding never holds a missing view. All
 * fields are final and set once, which ties each instance to the one tree it was built from.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class RestaurantReviewItemBinding implements ViewBinding {
  /**
   * The inflated top-level view; unlike the children it is private and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView dateAndAuthor;

  @NonNull
  public final FrameLayout dividerBottom;

  /**
   * dsaReport, dsaReportResponse and starsRatingCompose are ComposeView hosts, so what they show
   * is set with Compose content rather than View setters.
   */
  @NonNull
  public final ComposeView dsaReport;

  @NonNull
  public final ComposeView dsaReportResponse;

  @NonNull
  public final LinearLayout foodReview;

  @NonNull
  public final LinearLayout foodReviewLayout;

  @NonNull
  public final MaterialTextView numberRating;

  @NonNull
  public final MaterialTextView restaurantReviewResponseResponse;

  @NonNull
  public final MaterialTextView restaurantReviewResponseRestaurantName;

  @NonNull
  public final MaterialTextView restaurantReviewResponseShowMore;

  @NonNull
  public final FrameLayout reviewAnimationLayout;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final FrameLayout reviewResponse;

  @NonNull
  public final MaterialTextView reviewText;

  @NonNull
  public final ComposeView starsRatingCompose;

  @NonNull
  public final MaterialTextView wordRating;

  /**
   * Only stores references; bind, its sole caller, has already checked each argument for null.
   */
  private RestaurantReviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView dateAndAuthor, @NonNull FrameLayout dividerBottom,
      @NonNull ComposeView dsaReport, @NonNull ComposeView dsaReportResponse,
      @NonNull LinearLayout foodReview, @NonNull LinearLayout foodReviewLayout,
      @NonNull MaterialTextView numberRating,
      @NonNull MaterialTextView restaurantReviewResponseResponse,
      @NonNull MaterialTextView restaurantReviewResponseRestaurantName,
      @NonNull MaterialTextView restaurantReviewResponseShowMore,
      @NonNull FrameLayout reviewAnimationLayout, @NonNull LinearLayout reviewLayout,
      @NonNull FrameLayout reviewResponse, @NonNull MaterialTextView reviewText,
      @NonNull ComposeView starsRatingCompose, @NonNull MaterialTextView wordRating) {
    this.rootView = rootView;
    this.dateAndAuthor = dateAndAuthor;
    this.dividerBottom = dividerBottom;
    this.dsaReport = dsaReport;
    this.dsaReportResponse = dsaReportResponse;
    this.foodReview = foodReview;
    this.foodReviewLayout = foodReviewLayout;
    this.numberRating = numberRating;
    this.restaurantReviewResponseResponse = restaurantReviewResponseResponse;
    this.restaurantReviewResponseRestaurantName = restaurantReviewResponseRestaurantName;
    this.restaurantReviewResponseShowMore = restaurantReviewResponseShowMore;
    this.reviewAnimationLayout = reviewAnimationLayout;
    this.reviewLayout = reviewLayout;
    this.reviewResponse = reviewResponse;
    this.reviewText = reviewText;
    this.starsRatingCompose = starsRatingCompose;
    this.wordRating = wordRating;
  }

  /**
   * Returns the same FrameLayout that bind received, which for inflate is the layout's top-level
   * view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to build layout
   * params from and the view stays detached.
   */
  @NonNull
  public static RestaurantReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params for the root, but
    // attaching is always left to the addView call below.
    View root = inflater.inflate(R.layout.restaurant_review_item, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static RestaurantReviewItemBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup and left as is on break, so after the block it names
    // the first view not found.
    int id;
    // A null lookup breaks out of this labeled block to the throw below; the block's only other
    // exit is the return at its end.
    missingId: {
      id = R.id.date_and_author;
      MaterialTextView dateAndAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dateAndAuthor == null) {
        break missingId;
      }

      // Example: if date_and_author is found but dividerBottom is not, the break leaves id equal
      // to R.id.dividerBottom, the message names that ID, and the fourteen later views are never
      // checked.
      id = R.id.dividerBottom;
      FrameLayout dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dsa_report;
      ComposeView dsaReport = ViewBindings.findChildViewById(rootView, id);
      if (dsaReport == null) {
        break missingId;
      }

      id = R.id.dsa_report_response;
      ComposeView dsaReportResponse = ViewBindings.findChildViewById(rootView, id);
      if (dsaReportResponse == null) {
        break missingId;
      }

      id = R.id.food_review;
      LinearLayout foodReview = ViewBindings.findChildViewById(rootView, id);
      if (foodReview == null) {
        break missingId;
      }

      id = R.id.food_review_layout;
      LinearLayout foodReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodReviewLayout == null) {
        break missingId;
      }

      id = R.id.number_rating;
      MaterialTextView numberRating = ViewBindings.findChildViewById(rootView, id);
      if (numberRating == null) {
        break missingId;
      }

      id = R.id.restaurant_review_response_response;
      MaterialTextView restaurantReviewResponseResponse = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReviewResponseResponse == null) {
        break missingId;
      }

      id = R.id.restaurant_review_response_restaurant_name;
      MaterialTextView restaurantReviewResponseRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReviewResponseRestaurantName == null) {
        break missingId;
      }

      id = R.id.restaurant_review_response_show_more;
      MaterialTextView restaurantReviewResponseShowMore = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReviewResponseShowMore == null) {
        break missingId;
      }

      id = R.id.review_animation_layout;
      FrameLayout reviewAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnimationLayout == null) {
        break missingId;
      }

      id = R.id.review_layout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.review_response;
      FrameLayout reviewResponse = ViewBindings.findChildViewById(rootView, id);
      if (reviewResponse == null) {
        break missingId;
      }

      id = R.id.review_text;
      MaterialTextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.stars_rating_compose;
      ComposeView starsRatingCompose = ViewBindings.findChildViewById(rootView, id);
      if (starsRatingCompose == null) {
        break missingId;
      }

      id = R.id.word_rating;
      MaterialTextView wordRating = ViewBindings.findChildViewById(rootView, id);
      if (wordRating == null) {
        break missingId;
      }

      // The cast needs the layout's top-level element to be a FrameLayout; any other root type
      // fails here with a ClassCastException.
      return new RestaurantReviewItemBinding((FrameLayout) rootView, dateAndAuthor, dividerBottom,
          dsaReport, dsaReportResponse, foodReview, foodReviewLayout, numberRating,
          restaurantReviewResponseResponse, restaurantReviewResponseRestaurantName,
          restaurantReviewResponseShowMore, reviewAnimationLayout, reviewLayout, reviewResponse,
          reviewText, starsRatingCompose, wordRating);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the readable ID name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
