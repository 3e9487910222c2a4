/*
 * Binds the upsell gift item layout. inflate builds the view tree from
 * R.layout.upsell_detail_gift_item and passes its root to bind. bind looks up five child views by
 * id and stores them in final public fields for direct access. The private constructor is only
 * reached after every lookup returned non-null, so a returned binding has no null field. The
 * layout root must be a LinearLayout, or the cast in bind fails with a ClassCastException.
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

public final class UpsellDetailGiftItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the single method the ViewBinding
   * interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ImageView upsellingDetailGiftChangeArrow;

  @NonNull
  public final FrameLayout upsellingDetailGiftChangeDiscount;

  /**
   * Found by searching below the root, so this is a descendant view distinct from the object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout upsellingDetailGiftRoot;

  @NonNull
  public final MaterialTextView value;

  private UpsellDetailGiftItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView name,
      @NonNull ImageView upsellingDetailGiftChangeArrow,
      @NonNull FrameLayout upsellingDetailGiftChangeDiscount,
      @NonNull LinearLayout upsellingDetailGiftRoot, @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.name = name;
    this.upsellingDetailGiftChangeArrow = upsellingDetailGiftChangeArrow;
    this.upsellingDetailGiftChangeDiscount = upsellingDetailGiftChangeDiscount;
    this.upsellingDetailGiftRoot = upsellingDetailGiftRoot;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellDetailGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view is headed for a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellDetailGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps inflate returning the layout's own root instead of the
    // parent, which bind needs for its cast, while parent still supplies layout params; attaching
    // is then done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.upsell_detail_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellDetailGiftItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the first id that was not
    // found, and the code after the block turns that into the error message.
    missingId: {
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.upselling_detail_gift_change_arrow;
      ImageView upsellingDetailGiftChangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (upsellingDetailGiftChangeArrow == null) {
        break missingId;
      }

      id = R.id.upselling_detail_gift_change_discount;
      FrameLayout upsellingDetailGiftChangeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (upsellingDetailGiftChangeDiscount == null) {
        break missingId;
      }

      id = R.id.upselling_detail_gift_root;
      LinearLayout upsellingDetailGiftRoot = ViewBindings.findChildViewById(rootView, id);
      if (upsellingDetailGiftRoot == null) {
        break missingId;
      }

      id = R.id.value;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new UpsellDetailGiftItemBinding((LinearLayout) rootView, name,
          upsellingDetailGiftChangeArrow, upsellingDetailGiftChangeDiscount,
          upsellingDetailGiftRoot, value);
    }
    // Example: if name resolves but the arrow does not, id holds
    // R.id.upselling_detail_gift_change_arrow, and the message ends with the resource name in the
    // form package:id/upselling_detail_gift_change_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
