/*
 * Binds R.layout.restaurant_restaurant_search_sent_tip, a LinearLayout root holding one required
 * MaterialButton. inflate inflates detached, optionally adds the root to the parent, and passes it
 * to bind. bind returns a binding when sent_tip_search_results_button is found and otherwise
 * throws a NullPointerException with that ID's resource name.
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

import com.google.android.material.button.MaterialButton;

import sk.evlenex.bistro.R;

public final class RestaurantRestaurantSearchSentTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton sentTipSearchResultsButton;

  private RestaurantRestaurantSearchSentTipBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton sentTipSearchResultsButton) {
    this.rootView = rootView;
    this.sentTipSearchResultsButton = sentTipSearchResultsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantRestaurantSearchSentTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantRestaurantSearchSentTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.restaurant_restaurant_search_sent_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantRestaurantSearchSentTipBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.sent_tip_search_results_button;
      MaterialButton sentTipSearchResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (sentTipSearchResultsButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException, not the missing-view exception, is thrown.
      return new RestaurantRestaurantSearchSentTipBinding((LinearLayout) rootView,
          sentTipSearchResultsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
