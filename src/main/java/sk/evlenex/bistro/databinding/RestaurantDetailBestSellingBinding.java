/*
 * Binds the restaurant_detail_best_selling layout, a LinearLayout root with three ImageView
 * children, to one object with final fields. Either inflate overload builds the view tree and
 * hands it to bind. bind checks the three ids in a fixed order and stops at the first absent one.
 * Only when all three are found does the private constructor store the references.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.bistro.R;

public final class RestaurantDetailBestSellingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bestsellingCheckIndicator;

  @NonNull
  public final ImageView hideBestSelling;

  @NonNull
  public final ImageView showBestSelling;

  private RestaurantDetailBestSellingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bestsellingCheckIndicator, @NonNull ImageView hideBestSelling,
      @NonNull ImageView showBestSelling) {
    this.rootView = rootView;
    this.bestsellingCheckIndicator = bestsellingCheckIndicator;
    this.hideBestSelling = hideBestSelling;
    this.showBestSelling = showBestSelling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailBestSellingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailBestSellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent; parent
    // only supplies layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.restaurant_detail_best_selling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailBestSellingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If hide_best_selling is absent, id still holds its value when the break runs,
    // show_best_selling is never looked up, and the exception names hide_best_selling.
    missingId: {
      id = R.id.bestselling_check_indicator;
      ImageView bestsellingCheckIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bestsellingCheckIndicator == null) {
        break missingId;
      }

      id = R.id.hide_best_selling;
      ImageView hideBestSelling = ViewBindings.findChildViewById(rootView, id);
      if (hideBestSelling == null) {
        break missingId;
      }

      id = R.id.show_best_selling;
      ImageView showBestSelling = ViewBindings.findChildViewById(rootView, id);
      if (showBestSelling == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new RestaurantDetailBestSellingBinding((LinearLayout) rootView, bestsellingCheckIndicator,
          hideBestSelling, showBestSelling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
