/*
 * Binds the gift_change_item row layout: a LinearLayout root with an included divider, a
 * FlexboxLayout, an inner LinearLayout, a radio button and a value text. Inflation passes the root
 * to bind, which looks up the five children in order and wraps the divider include in a
 * DividerBinding. It throws a NullPointerException naming the first id it does not find.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class GiftChangeItemBinding implements ViewBinding {
  private final  LinearLayout rootView;

  public final  DividerBinding dividerTop;

  public final  FlexboxLayout flexbox;

  /**
   * This inner LinearLayout is found by id below the root, so it is a different view from the one
   * getRoot returns.
   */
  public final  LinearLayout giftRoot;

  public final  MaterialRadioButton radio;

  public final  MaterialTextView value;

  private GiftChangeItemBinding(
       LinearLayout rootView,
       DividerBinding dividerTop,
       FlexboxLayout flexbox,
       LinearLayout giftRoot,
       MaterialRadioButton radio,
       MaterialTextView value) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.flexbox = flexbox;
    this.giftRoot = giftRoot;
    this.radio = radio;
    this.value = value;
  }

  @Override
   public  LinearLayout getRoot() {
    return rootView;
  }

   public static GiftChangeItemBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static GiftChangeItemBinding inflate( LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // The row is kept detached during inflation, so the call returns its own root. The parent is
     // only used for layout params unless attachToParent asks for addView.
     View root = inflater.inflate(R.layout.gift_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static GiftChangeItemBinding bind( View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dividerTop;
       View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
       // The divider is an included layout, so its view goes through DividerBinding.bind before
       // the remaining lookups run. Any failure in that call ends this bind early.
       DividerBinding binding_dividerTop = DividerBinding.bind(dividerTop);

      id = R.id.flexbox;
       FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.gift_root;
       LinearLayout giftRoot = ViewBindings.findChildViewById(rootView, id);
      if (giftRoot == null) {
        break missingId;
      }

      id = R.id.radio;
       MaterialRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.value;
       MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Only reached once all five lookups have succeeded, so every field is non-null.
      return new GiftChangeItemBinding((LinearLayout) rootView, binding_dividerTop,
          flexbox, giftRoot, radio, value);
    }
     String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
