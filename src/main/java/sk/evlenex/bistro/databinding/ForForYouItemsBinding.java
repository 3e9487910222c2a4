/*
 * Binds the for_for_you_items layout, a LinearLayout root with a title text view and a list, to
 * typed fields. The inflate overloads create the layout and pass its root to bind. bind looks up
 * both children by id and throws a NullPointerException naming the first one that is missing.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class ForForYouItemsBinding implements ViewBinding {
  private final  LinearLayout rootView;

  public final  MaterialTextView forYouBigItemsName;

  public final  RecyclerListViewWithoutDecoration forYouBigItemsRecycler;

  private ForForYouItemsBinding(
       LinearLayout rootView,
       MaterialTextView forYouBigItemsName,
       RecyclerListViewWithoutDecoration forYouBigItemsRecycler) {
    this.rootView = rootView;
    this.forYouBigItemsName = forYouBigItemsName;
    this.forYouBigItemsRecycler = forYouBigItemsRecycler;
  }

  @Override
   public  LinearLayout getRoot() {
    return rootView;
  }

   public static ForForYouItemsBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static ForForYouItemsBinding inflate( LayoutInflater inflater,  ViewGroup parent,
      boolean attachToParent) {
     // The parent only supplies layout params here. Attaching during inflation would return the
     // parent rather than the layout root that bind expects. When attachToParent is true, parent
     // must not be null.
     View root = inflater.inflate(R.layout.for_for_you_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static ForForYouItemsBinding bind( View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example, a
    // present name view with no recycler reports for_you_big_items_recycler.
    missingId: {
      id = R.id.for_you_big_items_name;
       MaterialTextView forYouBigItemsName = ViewBindings.findChildViewById(rootView, id);
      if (forYouBigItemsName == null) {
        break missingId;
      }

      id = R.id.for_you_big_items_recycler;
       RecyclerListViewWithoutDecoration forYouBigItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (forYouBigItemsRecycler == null) {
        break missingId;
      }

      return new ForForYouItemsBinding((LinearLayout) rootView, forYouBigItemsName,
          forYouBigItemsRecycler);
    }
     String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
