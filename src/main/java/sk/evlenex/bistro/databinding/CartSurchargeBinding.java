/*
 * Binds the cart_surcharge layout, whose root is a FrameLayout, to fields for its checkbox, name
 * and price views. inflate always finishes through bind, which checks the three id lookups in
 * order and throws a NullPointerException naming the first absent view. The root is exposed both
 * by getRoot and as the parent field.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CartSurchargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final MaterialTextView price;

  /**
   * Private; only bind calls it, with views that all passed their null checks.
   */
  private CartSurchargeBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox,
      @NonNull MaterialTextView name, @NonNull FrameLayout parent,
      @NonNull MaterialTextView price) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.name = name;
    this.parent = parent;
    this.price = price;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSurchargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSurchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cart_surcharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartSurchargeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.name; a root of another type throws ClassCastException
      // rather than the missing-view error.
      FrameLayout parent = (FrameLayout) rootView;

      id = R.id.price;
      MaterialTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new CartSurchargeBinding((FrameLayout) rootView, checkbox, name, parent, price);
    }
    // Resolves the failing id to its resource name, e.g. package:id/price when only the price view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
