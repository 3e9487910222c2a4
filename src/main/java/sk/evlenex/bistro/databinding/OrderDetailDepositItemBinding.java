package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * A view binding class for the layout order_detail_deposit_item.
 */
public final class OrderDetailDepositItemBinding implements ViewBinding {
  /**
   * This is the item's root. It is a different LinearLayout from discountAddedRoot, which is found
   * among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The count view from the root view hierarchy of order_detail_deposit_item.
   */
  @NonNull
  public final TextView count;

  /**
   * The discount_added_root view from the root view hierarchy of order_detail_deposit_item.
   */
  @NonNull
  public final LinearLayout discountAddedRoot;

  /**
   * The price view from the root view hierarchy of order_detail_deposit_item.
   */
  @NonNull
  public final MaterialTextView price;

  /**
   * The text view from the root view hierarchy of order_detail_deposit_item.
   */
  @NonNull
  public final MaterialTextView text;

  /**
   * This is private, so only bind creates instances, and only once all four views were found.
   */
  private OrderDetailDepositItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout discountAddedRoot, @NonNull MaterialTextView price,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.count = count;
    this.discountAddedRoot = discountAddedRoot;
    this.price = price;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailDepositItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item's own root, not parent, comes back for bind to cast.
    // parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.order_detail_deposit_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailDepositItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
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

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all four lookups succeeded.
      return new OrderDetailDepositItemBinding((LinearLayout) rootView, count, discountAddedRoot,
          price, text);
    }
    // Reports the first id missing in the order count, discount_added_root, price, text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
