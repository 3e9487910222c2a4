/*
 * Binds the restaurants_warning layout, a CoordinatorLayout root with one required text view, to
 * typed fields. inflate builds the tree and hands its root to bind. bind looks up the text view by
 * id and either builds the binding or throws with the missing id's resource name.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantsWarningBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView restaurantInfoText;

  private RestaurantsWarningBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView restaurantInfoText) {
    this.rootView = rootView;
    this.restaurantInfoText = restaurantInfoText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached and the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not the parent. Attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.restaurants_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A missing text view breaks out with id still set to R.id.restaurantInfoText, so the
    // exception after the block names that id.
    missingId: {
      id = R.id.restaurantInfoText;
      MaterialTextView restaurantInfoText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new RestaurantsWarningBinding((CoordinatorLayout) rootView, restaurantInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
