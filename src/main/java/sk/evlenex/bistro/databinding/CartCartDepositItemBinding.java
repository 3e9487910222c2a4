/*
 * Binds the deposit item layout to five typed child views, a count, a price, a text, an inner root
 * and a removable frame, after checking that each of them exists. Callers obtain an instance
 * through either inflate overload or through bind, because the constructor is private. inflate
 * creates the view tree and passes it to bind. bind either returns the binding or throws an
 * exception that names the first ID it cannot find.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartCartDepositItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a plain TextView, unlike the MaterialTextView fields, so the layout may declare any
   * TextView subclass under this ID.
   */
  @NonNull
  public final TextView count;

  /**
   * It uses the same R.id values, discount_added_root and remove_added_discount, as the discount
   * added item binding, because resource IDs are shared across all layouts of the app.
   */
  @NonNull
  public final LinearLayout discountAddedRoot;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final FrameLayout removeAddedDiscount;

  @NonNull
  public final MaterialTextView text;

  private CartCartDepositItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout discountAddedRoot, @NonNull MaterialTextView price,
      @NonNull FrameLayout removeAddedDiscount, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.count = count;
    this.discountAddedRoot = discountAddedRoot;
    this.price = price;
    this.removeAddedDiscount = removeAddedDiscount;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCartDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the manual addView runs only when attachToParent
   * is true and then needs a parent that is not null.
   */
  @NonNull
  public static CartCartDepositItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_cart_deposit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCartDepositItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order count, discount_added_root, price, remove_added_discount, text; the
    // first one that is null ends the block with id still holding its ID.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.discount_added_root;
      LinearLayout discountAddedRoot = ViewBindings.findChildViewById(rootView, id);
      if (discountAddedRoot == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.remove_added_discount;
      FrameLayout removeAddedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (removeAddedDiscount == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CartCartDepositItemBinding((LinearLayout) rootView, count, discountAddedRoot, price,
          removeAddedDiscount, text);
    }
    // With the count view missing, for example, the message reads "Missing required view with ID:
    // sk.evlenex.bistro:id/count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
