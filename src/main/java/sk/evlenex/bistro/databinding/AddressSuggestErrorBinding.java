/*
 * Binds the address_suggest_error layout, a LinearLayout root with one required MaterialTextView
 * for the error text. inflate creates the tree, and bind checks that the text view exists before
 * wrapping both.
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

public final class AddressSuggestErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView addressSuggestErrorText;

  private AddressSuggestErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView addressSuggestErrorText) {
    this.rootView = rootView;
    this.addressSuggestErrorText = addressSuggestErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSuggestErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSuggestErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the returned view is the layout root rather than
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.address_suggest_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSuggestErrorBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // With a single lookup, the only way to leave this block without returning is a missing
    // address_suggest_error_text.
    missingId: {
      id = R.id.address_suggest_error_text;
      MaterialTextView addressSuggestErrorText = ViewBindings.findChildViewById(rootView, id);
      if (addressSuggestErrorText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new AddressSuggestErrorBinding((LinearLayout) rootView, addressSuggestErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
