/*
 * Binds the locality_select_item layout: a LinearLayout root with an ImageView and a
 * MaterialTextView. Both inflate overloads hand the inflated root to bind. bind finds the image
 * first and the text second and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class LocalitySelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.precise_action_image inside the root row.
   */
  @NonNull
  public final ImageView preciseActionImage;

  @NonNull
  public final MaterialTextView preciseLocalityItemText;

  private LocalitySelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView preciseActionImage,
      @NonNull MaterialTextView preciseLocalityItemText) {
    this.rootView = rootView;
    this.preciseActionImage = preciseActionImage;
    this.preciseLocalityItemText = preciseLocalityItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalitySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalitySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.locality_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalitySelectItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Breaking out skips the constructor call and reaches the throw with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.precise_action_image;
      // The generic result is cast to ImageView on assignment, so a different view class under
      // this ID throws ClassCastException here.
      ImageView preciseActionImage = ViewBindings.findChildViewById(rootView, id);
      if (preciseActionImage == null) {
        break missingId;
      }

      id = R.id.precise_locality_item_text;
      MaterialTextView preciseLocalityItemText = ViewBindings.findChildViewById(rootView, id);
      if (preciseLocalityItemText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after both lookups succeed; a root of
      // another class throws ClassCastException here.
      return new LocalitySelectItemBinding((LinearLayout) rootView, preciseActionImage,
          preciseLocalityItemText);
    }
    // Example: if the image is found but the text view is not, id equals
    // R.id.precise_locality_item_text and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
