/*
 * Gives typed access to the restaurant_tag layout, a FrameLayout root holding a MaterialCardView
 * and a MaterialTextView; inflate builds the tree and bind looks both up by ID, returning a
 * binding only when both are present.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView tagChip;

  @NonNull
  public final MaterialTextView tagName;

  private RestaurantTagBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView tagChip, @NonNull MaterialTextView tagName) {
    this.rootView = rootView;
    this.tagChip = tagChip;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_tag, parent, false);
    // A true attachToParent needs a non-null parent; the root is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantTagBinding bind(@NonNull View rootView) {
    int id;
    // tagChip is checked first, so if both views are missing the message names tagChip and tagName
    // is never looked up.
    missingId: {
      id = R.id.tagChip;
      MaterialCardView tagChip = ViewBindings.findChildViewById(rootView, id);
      if (tagChip == null) {
        break missingId;
      }

      id = R.id.tagName;
      MaterialTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a FrameLayout.
      return new RestaurantTagBinding((FrameLayout) rootView, tagChip, tagName);
    }
    // getResourceName gives the package:type/name form of whichever ID id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
