/*
 * Binds the active_order_item_headers layout, holding its root LinearLayout and the planned_header
 * text view. inflate creates the layout and passes it to bind, and bind finds the header by id or
 * throws, so both fields are set in any holder that exists.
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

public final class ActiveOrderItemHeadersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView plannedHeader;

  private ActiveOrderItemHeadersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView plannedHeader) {
    this.rootView = rootView;
    this.plannedHeader = plannedHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveOrderItemHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveOrderItemHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; the view is added to it afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.active_order_item_headers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveOrderItemHeadersBinding bind(@NonNull View rootView) {
    int id;
    // With only one child to find, any break means planned_header is absent, and the message
    // carries that resource name.
    missingId: {
      id = R.id.planned_header;
      MaterialTextView plannedHeader = ViewBindings.findChildViewById(rootView, id);
      if (plannedHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActiveOrderItemHeadersBinding((LinearLayout) rootView, plannedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
