/*
 * Binds the header layout R.layout.restaurant_review_header: a LinearLayout root holding a plain
 * View, six MaterialTextViews, a LinearLayout, an included layout, a ComposeView and a TabLayout.
 * bind searches these eleven children in field order and turns the included layout into a
 * RestaurantReviewsRatingFullBinding. It constructs the binding only when all of them are present.
 * The first absent ID ends binding with a NullPointerException naming it.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView ratingEarlierNumber;

  @NonNull
  public final MaterialTextView ratingEarlierPerc;

  @NonNull
  public final MaterialTextView ratingInTimeNumber;

  @NonNull
  public final MaterialTextView ratingInTimePerc;

  @NonNull
  public final MaterialTextView ratingLaterNumber;

  @NonNull
  public final MaterialTextView ratingLaterPerc;

  @NonNull
  public final LinearLayout restaurantPercentRating;

  /**
   * A nested binding built by RestaurantReviewsRatingFullBinding.bind from the child under
   * R.id.restaurant_review_full, not the child view itself.
   */
  @NonNull
  public final RestaurantReviewsRatingFullBinding restaurantReviewFull;

  /**
   * Stored as found; bind sets no content on this ComposeView, so whoever uses the binding
   * supplies its composition.
   */
  @NonNull
  public final ComposeView restaurantReviewFullCompose;

  @NonNull
  public final TabLayout reviewTabLayout;

  /**
   * Six consecutive MaterialTextView parameters mean an argument swap still compiles; bind passes
   * them in the same order as the fields are declared.
   */
  private RestaurantReviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull MaterialTextView ratingEarlierNumber, @NonNull MaterialTextView ratingEarlierPerc,
      @NonNull MaterialTextView ratingInTimeNumber, @NonNull MaterialTextView ratingInTimePerc,
      @NonNull MaterialTextView ratingLaterNumber, @NonNull MaterialTextView ratingLaterPerc,
      @NonNull LinearLayout restaurantPercentRating,
      @NonNull RestaurantReviewsRatingFullBinding restaurantReviewFull,
      @NonNull ComposeView restaurantReviewFullCompose, @NonNull TabLayout reviewTabLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.ratingEarlierNumber = ratingEarlierNumber;
    this.ratingEarlierPerc = ratingEarlierPerc;
    this.ratingInTimeNumber = ratingInTimeNumber;
    this.ratingInTimePerc = ratingInTimePerc;
    this.ratingLaterNumber = ratingLaterNumber;
    this.ratingLaterPerc = ratingLaterPerc;
    this.restaurantPercentRating = restaurantPercentRating;
    this.restaurantReviewFull = restaurantReviewFull;
    this.restaurantReviewFullCompose = restaurantReviewFullCompose;
    this.reviewTabLayout = reviewTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; parent only
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantReviewHeaderBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one, so a break reports the first
      // gap; e.g. with rating_in_time_perc and review_tab_layout both missing, the message names
      // rating_in_time_perc and review_tab_layout is never searched.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rating_earlier_number;
      MaterialTextView ratingEarlierNumber = ViewBindings.findChildViewById(rootView, id);
      if (ratingEarlierNumber == null) {
        break missingId;
      }

      id = R.id.rating_earlier_perc;
      MaterialTextView ratingEarlierPerc = ViewBindings.findChildViewById(rootView, id);
      if (ratingEarlierPerc == null) {
        break missingId;
      }

      id = R.id.rating_in_time_number;
      MaterialTextView ratingInTimeNumber = ViewBindings.findChildViewById(rootView, id);
      if (ratingInTimeNumber == null) {
        break missingId;
      }

      id = R.id.rating_in_time_perc;
      MaterialTextView ratingInTimePerc = ViewBindings.findChildViewById(rootView, id);
      if (ratingInTimePerc == null) {
        break missingId;
      }

      id = R.id.rating_later_number;
      MaterialTextView ratingLaterNumber = ViewBindings.findChildViewById(rootView, id);
      if (ratingLaterNumber == null) {
        break missingId;
      }

      id = R.id.rating_later_perc;
      MaterialTextView ratingLaterPerc = ViewBindings.findChildViewById(rootView, id);
      if (ratingLaterPerc == null) {
        break missingId;
      }

      id = R.id.restaurant_percent_rating;
      LinearLayout restaurantPercentRating = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPercentRating == null) {
        break missingId;
      }

      id = R.id.restaurant_review_full;
      // Found as a plain View and passed to RestaurantReviewsRatingFullBinding.bind; an exception
      // from that call leaves this method before restaurant_review_full_compose and
      // review_tab_layout are searched.
      View restaurantReviewFull = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReviewFull == null) {
        break missingId;
      }
      RestaurantReviewsRatingFullBinding binding_restaurantReviewFull = RestaurantReviewsRatingFullBinding.bind(restaurantReviewFull);

      id = R.id.restaurant_review_full_compose;
      ComposeView restaurantReviewFullCompose = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReviewFullCompose == null) {
        break missingId;
      }

      id = R.id.review_tab_layout;
      TabLayout reviewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewTabLayout == null) {
        break missingId;
      }

      return new RestaurantReviewHeaderBinding((LinearLayout) rootView, divider,
          ratingEarlierNumber, ratingEarlierPerc, ratingInTimeNumber, ratingInTimePerc,
          ratingLaterNumber, ratingLaterPerc, restaurantPercentRating,
          binding_restaurantReviewFull, restaurantReviewFullCompose, reviewTabLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID left in id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
