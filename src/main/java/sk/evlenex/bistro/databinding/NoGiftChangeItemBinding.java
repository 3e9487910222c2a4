/*
 * Holds typed references to the no_gift_change_item layout: a radio button, two text views and an
 * included divider under a LinearLayout root. bind resolves each child by ID in a fixed order,
 * wraps the divider include in DividerBinding, and throws with the resource name of the first
 * absent ID. inflate only builds the view tree and delegates to bind.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class NoGiftChangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DividerBinding dividerTop;

  /**
   * Looked up by R.id.gift_root rather than taken from the root cast.
   */
  @NonNull
  public final LinearLayout giftRoot;

  @NonNull
  public final MaterialRadioButton radio;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView value;

  private NoGiftChangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding dividerTop, @NonNull LinearLayout giftRoot,
      @NonNull MaterialRadioButton radio, @NonNull MaterialTextView text,
      @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.giftRoot = giftRoot;
    this.radio = radio;
    this.text = text;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoGiftChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoGiftChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_gift_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoGiftChangeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out of this block leaves it naming the
    // missing view.
    missingId: {
      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
      // Reached only once the divider view exists.
      DividerBinding binding_dividerTop = DividerBinding.bind(dividerTop);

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

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.value;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new NoGiftChangeItemBinding((LinearLayout) rootView, binding_dividerTop, giftRoot,
          radio, text, value);
    }
    // For example, if dividerTop, gift_root and radio are found but text is not, id is R.id.text
    // and the message ends in id/text; value is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
