/*
 * Binds the pay_off_dialog layout, whose LinearLayout root is also exposed as payOffDialogRoot,
 * plus the pay_off_title MaterialTextView. bind casts the root first, then looks up the title, and
 * only then builds the holder. A missing title ends in a NullPointerException that carries the
 * id's resource name.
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

public final class PayOffDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout payOffDialogRoot;

  @NonNull
  public final MaterialTextView payOffTitle;

  private PayOffDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout payOffDialogRoot, @NonNull MaterialTextView payOffTitle) {
    this.rootView = rootView;
    this.payOffDialogRoot = payOffDialogRoot;
    this.payOffTitle = payOffTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOffDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_off_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOffDialogBinding bind(@NonNull View rootView) {
    // This cast comes before the lookup, so a root of another type fails with a ClassCastException
    // before title is searched.
    LinearLayout payOffDialogRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.pay_off_title;
      // Only descendants of the root are searched; a pay_off_title id set on the root itself would
      // not be found.
      MaterialTextView payOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (payOffTitle == null) {
        break missingId;
      }

      return new PayOffDialogBinding((LinearLayout) rootView, payOffDialogRoot, payOffTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
