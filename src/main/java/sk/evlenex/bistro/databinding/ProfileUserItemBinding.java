/*
 * Binds the profile_user_item layout, a FrameLayout root holding an image and two text views,
 * exposing each as a final field. inflate creates the tree, and bind resolves the three children
 * by id, throwing NullPointerException with the resource name of the first one not found.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ProfileUserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final MaterialTextView profileTitle;

  @NonNull
  public final MaterialTextView profileValue;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ProfileUserItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView profileImage,
      @NonNull MaterialTextView profileTitle, @NonNull MaterialTextView profileValue) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileTitle = profileTitle;
    this.profileValue = profileValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the next step, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.profile_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id just tried. For example, a missing
    // profile_value leaves id at R.id.profile_value after the first two lookups succeed.
    missingId: {
      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_title;
      MaterialTextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.profile_value;
      MaterialTextView profileValue = ViewBindings.findChildViewById(rootView, id);
      if (profileValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ProfileUserItemBinding((FrameLayout) rootView, profileImage, profileTitle,
          profileValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
