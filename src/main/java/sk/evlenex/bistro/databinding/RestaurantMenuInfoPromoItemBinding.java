/*
 * Binds restaurant_menu_info_promo_item, a LinearLayout root with four required children: an
 * ImageView, a drawee image view and two text views. The inflate overloads lead to bind, which
 * looks the children up in a fixed order and either builds the binding with all four or throws a
 * NullPointerException naming the first ID it could not find. Fields are final and set once, so
 * the references stay fixed for the binding's lifetime.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class RestaurantMenuInfoPromoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detailInfo;

  @NonNull
  public final SimpleDraweeView promoImage;

  @NonNull
  public final MaterialTextView promoSubtitle;

  @NonNull
  public final MaterialTextView promoTitle;

  private RestaurantMenuInfoPromoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailInfo, @NonNull SimpleDraweeView promoImage,
      @NonNull MaterialTextView promoSubtitle, @NonNull MaterialTextView promoTitle) {
    this.rootView = rootView;
    this.detailInfo = detailInfo;
    this.promoImage = promoImage;
    this.promoSubtitle = promoSubtitle;
    this.promoTitle = promoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, narrowing the View of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static RestaurantMenuInfoPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantMenuInfoPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView below is what attaches it, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.restaurant_menu_info_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantMenuInfoPromoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Lookup order is detail_info, promo_image, promo_subtitle, promo_title; if promo_image and
    // promo_title are both missing, the error names promo_image.
    missingId: {
      id = R.id.detail_info;
      ImageView detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.promo_image;
      SimpleDraweeView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promo_subtitle;
      MaterialTextView promoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (promoSubtitle == null) {
        break missingId;
      }

      id = R.id.promo_title;
      MaterialTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last, so a mismatched root type surfaces as
      // ClassCastException only after every child was found.
      return new RestaurantMenuInfoPromoItemBinding((LinearLayout) rootView, detailInfo, promoImage,
          promoSubtitle, promoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
