/*
 * Binds the restaurant_detail_header layout, a FrameLayout root with six children, to one object
 * with final fields: a LinearLayout, two MaterialTextViews and three ImageViews. Either inflate
 * overload builds the tree and passes it to bind. bind looks up the six ids in declaration order
 * and, if one is absent, throws naming it before any object is created.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantDetailHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, the narrower type the layout's root must have.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout categoryDisabled;

  @NonNull
  public final MaterialTextView categoryName;

  @NonNull
  public final MaterialTextView categoryOpenFrom;

  @NonNull
  public final ImageView checkIndicator;

  @NonNull
  public final ImageView hideMealMichal;

  @NonNull
  public final ImageView showMealMichal;

  /**
   * Only bind calls this, and only once all six lookups have returned non-null views.
   */
  private RestaurantDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout categoryDisabled, @NonNull MaterialTextView categoryName,
      @NonNull MaterialTextView categoryOpenFrom, @NonNull ImageView checkIndicator,
      @NonNull ImageView hideMealMichal, @NonNull ImageView showMealMichal) {
    this.rootView = rootView;
    this.categoryDisabled = categoryDisabled;
    this.categoryName = categoryName;
    this.categoryOpenFrom = categoryOpenFrom;
    this.checkIndicator = checkIndicator;
    this.hideMealMichal = hideMealMichal;
    this.showMealMichal = showMealMichal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent; parent only
    // shapes the root's layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.restaurant_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if category_open_from is absent, the first two lookups succeed, id is
    // R.id.category_open_from when the break runs, the remaining three ids are never looked up,
    // and the message names category_open_from.
    missingId: {
      id = R.id.category_disabled;
      LinearLayout categoryDisabled = ViewBindings.findChildViewById(rootView, id);
      if (categoryDisabled == null) {
        break missingId;
      }

      id = R.id.category_name;
      MaterialTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_open_from;
      MaterialTextView categoryOpenFrom = ViewBindings.findChildViewById(rootView, id);
      if (categoryOpenFrom == null) {
        break missingId;
      }

      id = R.id.check_indicator;
      ImageView checkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (checkIndicator == null) {
        break missingId;
      }

      id = R.id.hide_meal_michal;
      ImageView hideMealMichal = ViewBindings.findChildViewById(rootView, id);
      if (hideMealMichal == null) {
        break missingId;
      }

      id = R.id.show_meal_michal;
      ImageView showMealMichal = ViewBindings.findChildViewById(rootView, id);
      if (showMealMichal == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; otherwise ClassCastException is thrown here instead
      // of the missing-id exception.
      return new RestaurantDetailHeaderBinding((FrameLayout) rootView, categoryDisabled, categoryName,
          categoryOpenFrom, checkIndicator, hideMealMichal, showMealMichal);
    }
    // getResourceName gives the full package:type/entry name of the absent id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
