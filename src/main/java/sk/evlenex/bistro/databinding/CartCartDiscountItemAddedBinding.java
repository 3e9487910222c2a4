/*
 * Binds the layout for an added discount item to its inner root, its label text, its value text
 * and a frame used for removal. Callers obtain an instance through either inflate overload or
 * through bind, because the constructor is private. inflate builds the view tree and delegates to
 * bind. bind checks the four IDs in order and throws an exception that names the first one it
 * cannot find; otherwise it returns a binding whose fields are all set.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartCartDiscountItemAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ViewBindings.findChildViewById searches the views below the root rather than the root itself,
   * so this is a view inside the layout and not the same object as rootView.
   */
  @NonNull
  public final LinearLayout discountAddedRoot;

  @NonNull
  public final MaterialTextView discountAddedText;

  @NonNull
  public final MaterialTextView discountAddedValue;

  @NonNull
  public final FrameLayout removeAddedDiscount;

  /**
   * Private, so bind is the only route in, and each argument it passes has already been checked
   * for null.
   */
  private CartCartDiscountItemAddedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discountAddedRoot, @NonNull MaterialTextView discountAddedText,
      @NonNull MaterialTextView discountAddedValue, @NonNull FrameLayout removeAddedDiscount) {
    this.rootView = rootView;
    this.discountAddedRoot = discountAddedRoot;
    this.discountAddedText = discountAddedText;
    this.discountAddedValue = discountAddedValue;
    this.removeAddedDiscount = removeAddedDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartDiscountItemAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and then calling addView means parent affects only the layout
   * parameters unless attachToParent is true; in that case parent must not be null.
   */
  @NonNull
  public static CartCartDiscountItemAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_cart_discount_item_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCartDiscountItemAddedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when the block is left early it still holds the ID
    // whose view was missing, which the message below relies on.
    missingId: {
      id = R.id.discount_added_root;
      LinearLayout discountAddedRoot = ViewBindings.findChildViewById(rootView, id);
      if (discountAddedRoot == null) {
        break missingId;
      }

      id = R.id.discount_added_text;
      MaterialTextView discountAddedText = ViewBindings.findChildViewById(rootView, id);
      if (discountAddedText == null) {
        break missingId;
      }

      id = R.id.discount_added_value;
      MaterialTextView discountAddedValue = ViewBindings.findChildViewById(rootView, id);
      if (discountAddedValue == null) {
        break missingId;
      }

      id = R.id.remove_added_discount;
      FrameLayout removeAddedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (removeAddedDiscount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all four lookups have passed.
      return new CartCartDiscountItemAddedBinding((LinearLayout) rootView, discountAddedRoot,
          discountAddedText, discountAddedValue, removeAddedDiscount);
    }
    // For example, a missing value view yields "Missing required view with ID:
    // sk.evlenex.bistro:id/discount_added_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
