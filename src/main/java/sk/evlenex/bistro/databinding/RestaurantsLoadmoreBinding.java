/*
 * Binds the restaurants_loadmore layout to typed fields. Its CoordinatorLayout root holds a
 * progress bar and an error group with a title and a button. inflate builds the tree and passes
 * the root to bind. bind resolves the four children by id in a fixed order and hands them to the
 * private constructor, or throws naming the first id it could not find. Every field is final and
 * set once per instance.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantsLoadmoreBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout restaurantLoadmoreError;

  @NonNull
  public final MaterialButton restaurantLoadmoreErrorButton;

  @NonNull
  public final MaterialTextView restaurantLoadmoreErrorTitle;

  @NonNull
  public final ProgressBar restaurantLoadmoreProgress;

  private RestaurantsLoadmoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout restaurantLoadmoreError,
      @NonNull MaterialButton restaurantLoadmoreErrorButton,
      @NonNull MaterialTextView restaurantLoadmoreErrorTitle,
      @NonNull ProgressBar restaurantLoadmoreProgress) {
    this.rootView = rootView;
    this.restaurantLoadmoreError = restaurantLoadmoreError;
    this.restaurantLoadmoreErrorButton = restaurantLoadmoreErrorButton;
    this.restaurantLoadmoreErrorTitle = restaurantLoadmoreErrorTitle;
    this.restaurantLoadmoreProgress = restaurantLoadmoreProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, while a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.restaurants_loadmore, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsLoadmoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order error group, error button, error title, progress bar. If both the
    // button and the progress bar were absent, only the button's id would be named, because the
    // first break ends the search.
    missingId: {
      id = R.id.restaurant_loadmore_error;
      LinearLayout restaurantLoadmoreError = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLoadmoreError == null) {
        break missingId;
      }

      id = R.id.restaurant_loadmore_error_button;
      MaterialButton restaurantLoadmoreErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLoadmoreErrorButton == null) {
        break missingId;
      }

      id = R.id.restaurant_loadmore_error_title;
      MaterialTextView restaurantLoadmoreErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLoadmoreErrorTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_loadmore_progress;
      ProgressBar restaurantLoadmoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLoadmoreProgress == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException after all
      // four lookups have succeeded.
      return new RestaurantsLoadmoreBinding((CoordinatorLayout) rootView, restaurantLoadmoreError,
          restaurantLoadmoreErrorButton, restaurantLoadmoreErrorTitle, restaurantLoadmoreProgress);
    }
    // Turns the id recorded by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
