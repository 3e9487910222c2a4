/*
 * Binds the food_review layout: a LinearLayout root holding a MaterialTextView for the food name
 * and a ComposeView for the rating. inflate builds the tree and passes its root to bind, which
 * finds food_name first and then food_rating. The constructor runs only when both are found;
 * otherwise a NullPointerException names the first missing ID.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class FoodReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView foodName;

  /**
   * A ComposeView, so its content is set through Compose rather than by this class.
   */
  @NonNull
  public final ComposeView foodRating;

  private FoodReviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView foodName,
      @NonNull ComposeView foodRating) {
    this.rootView = rootView;
    this.foodName = foodName;
    this.foodRating = foodRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets a non-null parent supply layout params; addView
    // attaches only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.food_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; if food_name is found but food_rating is not, the break
    // leaves id at R.id.food_rating and the message names that resource.
    missingId: {
      id = R.id.food_name;
      MaterialTextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.food_rating;
      ComposeView foodRating = ViewBindings.findChildViewById(rootView, id);
      if (foodRating == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FoodReviewBinding((LinearLayout) rootView, foodName, foodRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
