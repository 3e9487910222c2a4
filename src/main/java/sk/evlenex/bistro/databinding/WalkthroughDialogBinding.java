/*
 * Inflates or binds the walkthrough dialog layout and keeps its image and button. bind finds the
 * image first and the button second. Only when both are present is the holder built over the
 * LinearLayout root. Otherwise the first missing id is reported in a NullPointerException.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import sk.evlenex.bistro.R;

/**
 * Views of the walkthrough dialog: the picture and the button that closes it.
 */
public final class WalkthroughDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final MaterialButton showMoreButton;

  private WalkthroughDialogBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image,
      @NonNull MaterialButton showMoreButton) {
    this.rootView = rootView;
    this.image = image;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.walkthrough_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // Any break leaves the block with id still holding the lookup that failed.
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout layout root; another type throws ClassCastException.
      return new WalkthroughDialogBinding((LinearLayout) rootView, image, showMoreButton);
    }
    // Turns the failing id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
