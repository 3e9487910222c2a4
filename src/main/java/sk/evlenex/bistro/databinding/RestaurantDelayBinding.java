/*
 * Binds the restaurant_delay layout: a LinearLayout root and one MaterialTextView at
 * restaurant_delay_text. inflate funnels into bind, which checks that single child and throws a
 * NullPointerException naming it if it is absent.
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

public final class RestaurantDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView restaurantDelayText;

  private RestaurantDelayBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView restaurantDelayText) {
    this.rootView = rootView;
    this.restaurantDelayText = restaurantDelayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the inflater returns the layout root; addView attaches it only when
   * asked, and a null parent requires attachToParent false.
   */
  @NonNull
  public static RestaurantDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDelayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is only one lookup, so a break always leaves id at R.id.restaurant_delay_text.
    missingId: {
      id = R.id.restaurant_delay_text;
      MaterialTextView restaurantDelayText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDelayText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new RestaurantDelayBinding((LinearLayout) rootView, restaurantDelayText);
    }
    // The id is turned into its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
