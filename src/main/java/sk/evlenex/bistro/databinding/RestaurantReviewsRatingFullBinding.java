/*
 * Gives typed access to the nine required child views of the restaurant_reviews_rating_full
 * layout, whose root is a LinearLayout. The children are text views, a ComposeView host, three
 * ProgressBars and a nested LinearLayout. inflate builds the tree and calls bind, which checks the
 * IDs in a fixed order and throws naming the first absent one, so a returned binding has every
 * field set. Fields are final and assigned once in the private constructor; the binding holds
 * references only and sets no values itself.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantReviewsRatingFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView headerNumberRatingFull;

  /**
   * A ComposeView host, so its content comes from Compose rather than View setters.
   */
  @NonNull
  public final ComposeView headerStarsRatingFullCompose;

  @NonNull
  public final MaterialTextView numberRatings;

  /**
   * ratingDelivery, ratingTaste and ratingTemperature are ProgressBars; any value they show is set
   * by callers through the ProgressBar API.
   */
  @NonNull
  public final ProgressBar ratingDelivery;

  @NonNull
  public final LinearLayout ratingDeliveryItem;

  @NonNull
  public final ProgressBar ratingTaste;

  @NonNull
  public final MaterialTextView ratingTasteTitle;

  @NonNull
  public final ProgressBar ratingTemperature;

  @NonNull
  public final MaterialTextView textView5;

  /**
   * Only stores references; bind is its sole caller.
   */
  private RestaurantReviewsRatingFullBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView headerNumberRatingFull,
      @NonNull ComposeView headerStarsRatingFullCompose,
      @NonNull MaterialTextView numberRatings, @NonNull ProgressBar ratingDelivery,
      @NonNull LinearLayout ratingDeliveryItem, @NonNull ProgressBar ratingTaste,
      @NonNull MaterialTextView ratingTasteTitle, @NonNull ProgressBar ratingTemperature,
      @NonNull MaterialTextView textView5) {
    this.rootView = rootView;
    this.headerNumberRatingFull = headerNumberRatingFull;
    this.headerStarsRatingFullCompose = headerStarsRatingFullCompose;
    this.numberRatings = numberRatings;
    this.ratingDelivery = ratingDelivery;
    this.ratingDeliveryItem = ratingDeliveryItem;
    this.ratingTaste = ratingTaste;
    this.ratingTasteTitle = ratingTasteTitle;
    this.ratingTemperature = ratingTemperature;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantReviewsRatingFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantReviewsRatingFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_reviews_rating_full, parent, false);
    // A true attachToParent needs a non-null parent, and the root is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantReviewsRatingFullBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found; for
    // example, a missing rating_taste leaves id at R.id.rating_taste and the last three views go
    // unchecked.
    missingId: {
      id = R.id.header_number_rating_full;
      MaterialTextView headerNumberRatingFull = ViewBindings.findChildViewById(rootView, id);
      if (headerNumberRatingFull == null) {
        break missingId;
      }

      id = R.id.header_stars_rating_full_compose;
      ComposeView headerStarsRatingFullCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerStarsRatingFullCompose == null) {
        break missingId;
      }

      id = R.id.number_ratings;
      MaterialTextView numberRatings = ViewBindings.findChildViewById(rootView, id);
      if (numberRatings == null) {
        break missingId;
      }

      id = R.id.rating_delivery;
      ProgressBar ratingDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ratingDelivery == null) {
        break missingId;
      }

      id = R.id.rating_delivery_item;
      LinearLayout ratingDeliveryItem = ViewBindings.findChildViewById(rootView, id);
      if (ratingDeliveryItem == null) {
        break missingId;
      }

      id = R.id.rating_taste;
      ProgressBar ratingTaste = ViewBindings.findChildViewById(rootView, id);
      if (ratingTaste == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike most IDs here, and must match the layout exactly
      // for the lookup to succeed.
      id = R.id.ratingTasteTitle;
      MaterialTextView ratingTasteTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTasteTitle == null) {
        break missingId;
      }

      id = R.id.rating_temperature;
      ProgressBar ratingTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ratingTemperature == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type fails with a ClassCastException.
      return new RestaurantReviewsRatingFullBinding((LinearLayout) rootView,
          headerNumberRatingFull, headerStarsRatingFullCompose, numberRatings, ratingDelivery,
          ratingDeliveryItem, ratingTaste, ratingTasteTitle, ratingTemperature, textView5);
    }
    // The message uses getResourceName, so it shows the package:type/name form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
