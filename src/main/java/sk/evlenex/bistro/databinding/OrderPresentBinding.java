/*
 * Binds the order_present layout, a LinearLayout root that contains the presents_list
 * RecyclerListView. inflate creates the tree and delegates to bind, which resolves the list once
 * so callers reuse the reference instead of searching the hierarchy again.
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

import common.RecyclerListView;

import sk.evlenex.bistro.R;

public final class OrderPresentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants; the root itself is never matched.
   */
  @NonNull
  public final RecyclerListView presentsList;

  private OrderPresentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerListView presentsList) {
    this.rootView = rootView;
    this.presentsList = presentsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPresentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout gets no params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPresentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.presents_list;
      // The declared type drives the cast of the lookup result, so a view under this id that is
      // not a RecyclerListView throws a ClassCastException here.
      RecyclerListView presentsList = ViewBindings.findChildViewById(rootView, id);
      if (presentsList == null) {
        break missingId;
      }

      return new OrderPresentBinding((LinearLayout) rootView, presentsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
