/*
 * Binds the gifts_change layout, a ConstraintLayout root holding a list and an included toolbar.
 * Both inflate overloads end in bind. bind finds the two children in order, wraps the toolbar in a
 * ToolbarHomeBinding, and throws a NullPointerException naming the first id it cannot find.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class GiftsChangeBinding implements ViewBinding {
  private final  ConstraintLayout rootView;

  public final  RecyclerListViewWithoutDecoration recycler;

  public final  ToolbarHomeBinding toolbar;

  private GiftsChangeBinding(
       ConstraintLayout rootView,
       RecyclerListViewWithoutDecoration recycler,
       ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
   public  ConstraintLayout getRoot() {
    return rootView;
  }

   public static GiftsChangeBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static GiftsChangeBinding inflate( LayoutInflater inflater,  ViewGroup parent,
      boolean attachToParent) {
     // Inflating detached returns the layout root itself. The parent only supplies layout params
     // until the optional addView, which needs a non-null parent.
     View root = inflater.inflate(R.layout.gifts_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static GiftsChangeBinding bind( View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the view that failed. If the recycler is found but the toolbar is not,
    // the message names toolbar.
    missingId: {
      id = R.id.recycler;
       RecyclerListViewWithoutDecoration recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
       View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
       ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The root is cast to ConstraintLayout, matching getRoot's declared type, so a differently
      // rooted layout throws ClassCastException here.
      return new GiftsChangeBinding((ConstraintLayout) rootView, recycler, binding_toolbar);
    }
     String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
