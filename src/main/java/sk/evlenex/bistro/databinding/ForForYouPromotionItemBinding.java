/*
 * Binds the for_for_you_promotion_item layout, a LinearLayout with one SimpleDraweeView, to a
 * typed field. With a single required child, bind checks it directly instead of through a labelled
 * block, and both inflate overloads funnel through bind.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sk.evlenex.bistro.R;

public final class ForForYouPromotionItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final  SimpleDraweeView forForYouPromotionImage;

  private ForForYouPromotionItemBinding(
      LinearLayout rootView, SimpleDraweeView forForYouPromotionImage) {
    this.rootView = rootView;
    this.forForYouPromotionImage = forForYouPromotionImage;
  }

  @Override
   public LinearLayout getRoot() {
    return rootView;
  }

   public static ForForYouPromotionItemBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static ForForYouPromotionItemBinding inflate( LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the returned view as the layout root. The addView below attaches it
     // only on request and needs a non-null parent.
     View root = inflater.inflate(R.layout.for_for_you_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static ForForYouPromotionItemBinding bind( View rootView) {
     SimpleDraweeView forForYouPromotionImage = ViewBindings.findChildViewById(rootView, R.id.for_for_you_promotion_image);
    if (forForYouPromotionImage == null) {
      // getResourceName turns the numeric id back into its resource name, so the exception message
      // says which view is absent.
      String missingId =
          rootView.getResources().getResourceName(R.id.for_for_you_promotion_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ForForYouPromotionItemBinding((LinearLayout) rootView, forForYouPromotionImage);
  }
}
