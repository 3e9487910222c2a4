/*
 * Wraps the user_user_order_detail_discoount_item layout: an image and two MaterialTextView
 * fields, text and value, under a LinearLayout root. The inflate overloads create the view, and
 * bind looks up the three children in order. It builds the object only when all of them exist and
 * otherwise throws with the first missing id.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserOrderDetailDiscoountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView value;

  /**
   * Only reachable from bind, so each field is a view already found under rootView.
   */
  private UserUserOrderDetailDiscoountItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull MaterialTextView text, @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserOrderDetailDiscoountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserOrderDetailDiscoountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent argument must be non-null, since the addView below
    // is called on it.
    View root = inflater.inflate(R.layout.user_user_order_detail_discoount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserOrderDetailDiscoountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      return new UserUserOrderDetailDiscoountItemBinding((LinearLayout) rootView, image, text,
          value);
    }
    // If text is missing, for example, the image check has passed and id holds the text id, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
