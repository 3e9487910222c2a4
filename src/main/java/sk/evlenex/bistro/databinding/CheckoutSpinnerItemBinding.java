/*
 * Gives typed access to the checkout_spinner_item layout, a FrameLayout root holding one
 * MaterialTextView. Both inflate overloads pass the inflated view to bind, which finds that text
 * view and builds the holder. As a result, a returned binding always has a non-null root and
 * child. If the text view is absent, bind throws a NullPointerException naming the resource ID
 * rather than returning a partly filled binding.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView checkoutSpinnerItem;

  private CheckoutSpinnerItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView checkoutSpinnerItem) {
    this.rootView = rootView;
    this.checkoutSpinnerItem = checkoutSpinnerItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // layout parameters while still returning the inflated root itself. The explicit addView then
    // attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkout_spinner_item;
      MaterialTextView checkoutSpinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSpinnerItem == null) {
        break missingId;
      }

      return new CheckoutSpinnerItemBinding((FrameLayout) rootView, checkoutSpinnerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
