/*
 * Binds the restaurants_header layout, a LinearLayout root with one required title text view, to
 * typed fields. inflate builds the views from the layout and hands the root to bind. bind looks up
 * the title by id and either builds the binding or throws with the missing id's resource name.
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

public final class RestaurantsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView restaurantsHeaderTitle;

  private RestaurantsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView restaurantsHeaderTitle) {
    this.rootView = rootView;
    this.restaurantsHeaderTitle = restaurantsHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not the parent. Attaching happens
    // explicitly below and requires a non-null parent.
    View root = inflater.inflate(R.layout.restaurants_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If the title is missing, the break skips the return with id still set to
    // R.id.restaurants_header_title, so the code after the block reports that name.
    missingId: {
      id = R.id.restaurants_header_title;
      MaterialTextView restaurantsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantsHeaderTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RestaurantsHeaderBinding((LinearLayout) rootView, restaurantsHeaderTitle);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
