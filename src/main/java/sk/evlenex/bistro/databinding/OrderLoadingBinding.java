/*
 * Binds the order_loading layout, whose CoordinatorLayout root is exposed twice, as the private
 * root and the public parent field, along with the progress_gif SimpleDraweeView. inflate builds
 * the view tree and forwards it to bind, which checks the one required child before constructing
 * the holder.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sk.evlenex.bistro.R;

public final class OrderLoadingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final SimpleDraweeView progressGif;

  private OrderLoadingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout parent, @NonNull SimpleDraweeView progressGif) {
    this.rootView = rootView;
    this.parent = parent;
    this.progressGif = progressGif;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLoadingBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CoordinatorLayout throws a
    // ClassCastException even when progress_gif exists.
    CoordinatorLayout parent = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.progress_gif;
      SimpleDraweeView progressGif = ViewBindings.findChildViewById(rootView, id);
      if (progressGif == null) {
        break missingId;
      }

      return new OrderLoadingBinding((CoordinatorLayout) rootView, parent, progressGif);
    }
    // Reached only when progress_gif is absent, because id holds no other value at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
