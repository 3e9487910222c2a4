/*
 * Wraps an inflated order header layout, a LinearLayout with two MaterialTextView children under
 * header and header_unseen, in typed fields. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks both children up by id and builds the binding, or throws naming the
 * first id that was not found.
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

public final class UserUserOrderItemHeadersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * nadpis objednavky
   */
  @NonNull
  public final MaterialTextView header;

  /**
   * Found independently of header; the binding keeps the two as separate views and sets no text or
   * visibility on either.
   */
  @NonNull
  public final MaterialTextView headerUnseen;

  private UserUserOrderItemHeadersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView header, @NonNull MaterialTextView headerUnseen) {
    this.rootView = rootView;
    this.header = header;
    this.headerUnseen = headerUnseen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserOrderItemHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserOrderItemHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from that parent without
    // attaching it. addView below attaches only when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_user_order_item_headers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserOrderItemHeadersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides the message: with both children absent, id is still R.id.header
    // when the break runs, so header is the one reported.
    missingId: {
      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_unseen;
      MaterialTextView headerUnseen = ViewBindings.findChildViewById(rootView, id);
      if (headerUnseen == null) {
        break missingId;
      }

      return new UserUserOrderItemHeadersBinding((LinearLayout) rootView, header, headerUnseen);
    }
    // Produces a name like "sk.evlenex.bistro:id/header_unseen" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
