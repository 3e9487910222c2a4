/*
 * Gives typed access to the views of the opening_hours_item layout: day and time texts, an image
 * and an inner LinearLayout under a LinearLayout root. Both inflate overloads inflate the layout
 * and pass the root to bind. bind resolves the four ids in a fixed order and either builds the
 * holder or throws for the first id it cannot find.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class OpeningHoursItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView day;

  /**
   * This is a child found by id, separate from rootView; findChildViewById searches only below the
   * root, so the root cannot satisfy this lookup even though it is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView restaurantOpenCircle;

  @NonNull
  public final MaterialTextView time;

  private OpeningHoursItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView day,
      @NonNull LinearLayout linearLayout, @NonNull ImageView restaurantOpenCircle,
      @NonNull MaterialTextView time) {
    this.rootView = rootView;
    this.day = day;
    this.linearLayout = linearLayout;
    this.restaurantOpenCircle = restaurantOpenCircle;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningHoursItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; addView attaches the root, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.opening_hours_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningHoursItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The ids are checked in the order day, linearLayout, restaurant_open_circle, time; the
      // first one that is missing is the only one reported.
      id = R.id.day;
      MaterialTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_open_circle;
      ImageView restaurantOpenCircle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantOpenCircle == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException after
      // all four lookups have succeeded.
      return new OpeningHoursItemBinding((LinearLayout) rootView, day, linearLayout,
          restaurantOpenCircle, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
