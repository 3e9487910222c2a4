/*
 * Binds the checkout_banner_item layout, whose root is a CardView holding a SimpleDraweeView with
 * id image. bind reuses the root itself as the card field and looks up only the image, so card and
 * getRoot return the same object. A missing image ends in a NullPointerException naming its id.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sk.evlenex.bistro.R;

public final class CheckoutBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final SimpleDraweeView image;

  private CheckoutBannerItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull SimpleDraweeView image) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; addView then attaches the view, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.checkout_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutBannerItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when the image exists.
    CardView card = (CardView) rootView;

    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new CheckoutBannerItemBinding((CardView) rootView, card, image);
    }
    // id is always R.id.image here, because it is the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
