/*
 * Binds the cart_unfinished_order_dialog_text layout, a LinearLayout holding a restaurant name
 * view and a text view, to typed fields. inflate produces the view tree and passes it to bind,
 * which requires both views and throws a NullPointerException naming the first one that is absent.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartUnfinishedOrderDialogTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView restaurantName;

  @NonNull
  public final MaterialTextView text;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private CartUnfinishedOrderDialogTextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView restaurantName, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.restaurantName = restaurantName;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartUnfinishedOrderDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartUnfinishedOrderDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_unfinished_order_dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartUnfinishedOrderDialogTextBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in order, so a missing restaurant_name is reported even if text is missing too,
    // because the block exits at the first null.
    missingId: {
      id = R.id.restaurant_name;
      MaterialTextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new CartUnfinishedOrderDialogTextBinding((LinearLayout) rootView, restaurantName,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
