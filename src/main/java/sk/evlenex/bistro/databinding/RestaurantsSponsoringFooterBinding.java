/*
 * Binds the restaurants_sponsoring_footer layout, a LinearLayout root with one required text view,
 * to typed fields. inflate builds the views from the layout and passes the root to bind. bind
 * looks up the text view by id and builds the binding, or throws with the missing id's resource
 * name.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantsSponsoringFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes; bind fails if the layout lacks it.
   */
  @NonNull
  public final MaterialTextView restaurantSponsoringMore;

  private RestaurantsSponsoringFooterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView restaurantSponsoringMore) {
    this.rootView = rootView;
    this.restaurantSponsoringMore = restaurantSponsoringMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsSponsoringFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsSponsoringFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.restaurants_sponsoring_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsSponsoringFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If the text view is absent, the break skips the return with id set to
    // R.id.restaurant_sponsoring_more, and the code below names it in the exception.
    missingId: {
      id = R.id.restaurant_sponsoring_more;
      MaterialTextView restaurantSponsoringMore = ViewBindings.findChildViewById(rootView, id);
      if (restaurantSponsoringMore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new RestaurantsSponsoringFooterBinding((LinearLayout) rootView,
          restaurantSponsoringMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
