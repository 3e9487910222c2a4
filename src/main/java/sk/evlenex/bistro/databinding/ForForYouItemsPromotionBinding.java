/*
 * Binds the for_for_you_items_promotion layout, a LinearLayout root holding one StateRestorePager,
 * to a typed field. Both inflate overloads end in bind, which finds the pager by id below the root
 * and throws if it is absent.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.StateRestorePager;

import sk.evlenex.bistro.R;

public final class ForForYouItemsPromotionBinding implements ViewBinding {
  private final  LinearLayout rootView;

  public final  StateRestorePager promotionPager;

  private ForForYouItemsPromotionBinding(
       LinearLayout rootView,
       StateRestorePager promotionPager) {
    this.rootView = rootView;
    this.promotionPager = promotionPager;
  }

  @Override
   public  LinearLayout getRoot() {
    return rootView;
  }

   public static ForForYouItemsPromotionBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static ForForYouItemsPromotionBinding inflate( LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // The layout is inflated detached, so the call returns the layout root and not the parent.
     // The parent still shapes the layout params before the optional addView.
     View root = inflater.inflate(R.layout.for_for_you_items_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static ForForYouItemsPromotionBinding bind( View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.promotion_pager;
       StateRestorePager promotionPager = ViewBindings.findChildViewById(rootView, id);
      if (promotionPager == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new ForForYouItemsPromotionBinding((LinearLayout) rootView, promotionPager);
    }
     String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
