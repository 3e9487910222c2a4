/*
 * Binds the search_banner_item layout, a MaterialCardView root with one required SimpleDraweeView
 * image, to typed fields. inflate builds the views and passes the root to bind. bind looks up the
 * image by id and either builds the binding or throws with the missing id's resource name.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import sk.evlenex.bistro.R;

public final class SearchBannerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The image view is only exposed here; loading an image into it is left to the caller.
   */
  @NonNull
  public final SimpleDraweeView bannerImage;

  private SearchBannerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull SimpleDraweeView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card is returned detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card root, not the parent. A given parent still
    // supplies its layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.search_banner_item, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A missing image breaks out with id still set to R.id.banner_image, so the exception below
    // names it.
    missingId: {
      id = R.id.banner_image;
      SimpleDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other type throws ClassCastException here.
      return new SearchBannerItemBinding((MaterialCardView) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
