/*
 * Binds the for_for_you_item_small layout: a LinearLayout root holding two MaterialTextViews, for
 * description and name, and a Fresco SimpleDraweeView image. inflate builds the tree and passes
 * its root to bind, which finds the description, then the name, then the image. The constructor
 * runs only when all three exist; otherwise a NullPointerException names the first ID not found.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ForForYouItemSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView forYouItemDescription;

  @NonNull
  public final MaterialTextView forYouItemName;

  /**
   * A Fresco SimpleDraweeView, so its image is set through Fresco rather than by this class.
   */
  @NonNull
  public final SimpleDraweeView forYouSmallImage;

  private ForForYouItemSmallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView forYouItemDescription, @NonNull MaterialTextView forYouItemName,
      @NonNull SimpleDraweeView forYouSmallImage) {
    this.rootView = rootView;
    this.forYouItemDescription = forYouItemDescription;
    this.forYouItemName = forYouItemName;
    this.forYouSmallImage = forYouSmallImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForForYouItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForForYouItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets a non-null parent supply layout params without
    // attaching; addView attaches only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.for_for_you_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForForYouItemSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks each lookup; if both text views resolve but for_you_small_image does not, the
    // break leaves id at R.id.for_you_small_image and the message names it.
    missingId: {
      id = R.id.for_you_item_description;
      MaterialTextView forYouItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (forYouItemDescription == null) {
        break missingId;
      }

      id = R.id.for_you_item_name;
      MaterialTextView forYouItemName = ViewBindings.findChildViewById(rootView, id);
      if (forYouItemName == null) {
        break missingId;
      }

      id = R.id.for_you_small_image;
      SimpleDraweeView forYouSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (forYouSmallImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ForForYouItemSmallBinding((LinearLayout) rootView, forYouItemDescription,
          forYouItemName, forYouSmallImage);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
