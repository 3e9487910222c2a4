/*
 * Binds the gift_item_word layout, whose root is itself a MaterialTextView, so no child lookup is
 * needed. inflate hands the root to bind, which stores that one view as both the root and
 * giftName.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class GiftItemWordBinding implements ViewBinding {
  private final  MaterialTextView rootView;

  public final  MaterialTextView giftName;

  private GiftItemWordBinding(
       MaterialTextView rootView,
       MaterialTextView giftName) {
    this.rootView = rootView;
    this.giftName = giftName;
  }

  @Override
   public  MaterialTextView getRoot() {
    return rootView;
  }

   public static GiftItemWordBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static GiftItemWordBinding inflate( LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.gift_item_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static GiftItemWordBinding bind( View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same object, so changing giftName changes the root. A root of any
    // other view type fails the cast with a ClassCastException.
    return new GiftItemWordBinding((MaterialTextView) rootView, (MaterialTextView) rootView);
  }
}
