/*
 * Binds the cart_gift layout's five named child views to typed fields on a LinearLayout root.
 * inflate creates the view tree and hands it to bind, and bind can also wrap a tree inflated
 * elsewhere. Lookups run in a fixed order, and the first one that returns null ends binding with a
 * NullPointerException carrying that view's resource name.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftChangeArrow;

  @NonNull
  public final FrameLayout giftChangeDiscount;

  /**
   * Found by id like the other children, so it must be a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout giftRoot;

  @NonNull
  public final MaterialTextView giftText;

  @NonNull
  public final MaterialTextView giftValue;

  /**
   * Private; only bind calls it, after all five lookups have returned non-null views.
   */
  private CartGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftChangeArrow,
      @NonNull FrameLayout giftChangeDiscount, @NonNull LinearLayout giftRoot,
      @NonNull MaterialTextView giftText, @NonNull MaterialTextView giftValue) {
    this.rootView = rootView;
    this.giftChangeArrow = giftChangeArrow;
    this.giftChangeDiscount = giftChangeDiscount;
    this.giftRoot = giftRoot;
    this.giftText = giftText;
    this.giftValue = giftValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cart_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartGiftBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Every null result breaks out with id left at the failing lookup, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.gift_change_arrow;
      ImageView giftChangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (giftChangeArrow == null) {
        break missingId;
      }

      id = R.id.gift_change_discount;
      FrameLayout giftChangeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (giftChangeDiscount == null) {
        break missingId;
      }

      id = R.id.gift_root;
      LinearLayout giftRoot = ViewBindings.findChildViewById(rootView, id);
      if (giftRoot == null) {
        break missingId;
      }

      id = R.id.gift_text;
      MaterialTextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.gift_value;
      MaterialTextView giftValue = ViewBindings.findChildViewById(rootView, id);
      if (giftValue == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the layout's root is not a LinearLayout.
      return new CartGiftBinding((LinearLayout) rootView, giftChangeArrow, giftChangeDiscount,
          giftRoot, giftText, giftValue);
    }
    // For example, if gift_text is absent, the first three lookups pass, id holds R.id.gift_text,
    // and the message ends with its resource name in the form package:id/gift_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
