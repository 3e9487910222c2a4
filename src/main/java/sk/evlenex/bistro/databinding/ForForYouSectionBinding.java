/*
 * Binds the for_for_you_section layout, a LinearLayout root whose children include content and
 * loading frames, a swipe-to-refresh container, a list and three included layouts. Plain views are
 * stored as found. Each included layout is wrapped by calling the bind method of its own binding
 * class on the included view. Lookups run in a fixed order and the first failure stops the whole
 * bind, so a half-filled binding is never returned.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class ForForYouSectionBinding implements ViewBinding {
  private final  LinearLayout rootView;

  public final  FrameLayout forYouContent;

  /**
   * Holds a nested binding for the included empty-state layout, so its own views are reached
   * through this object rather than through fields here.
   */
  public final  ForForYouEmptyBinding forYouEmptySection;

  public final  FrameLayout forYouLoading;

  public final  RecyclerListViewWithoutDecoration forYouRecycler;

  public final  SwipeRefreshLayout forYouRefresh;

  public final  SearchResultsErrorBinding forYouRetry;

  public final  ToolbarHomeRedIconNoElevationBinding forYouToolbarRestaurant;

  private ForForYouSectionBinding(
       LinearLayout rootView,
       FrameLayout forYouContent,
       ForForYouEmptyBinding forYouEmptySection,
       FrameLayout forYouLoading,
       RecyclerListViewWithoutDecoration forYouRecycler,
       SwipeRefreshLayout forYouRefresh,
       SearchResultsErrorBinding forYouRetry,
       ToolbarHomeRedIconNoElevationBinding forYouToolbarRestaurant) {
    this.rootView = rootView;
    this.forYouContent = forYouContent;
    this.forYouEmptySection = forYouEmptySection;
    this.forYouLoading = forYouLoading;
    this.forYouRecycler = forYouRecycler;
    this.forYouRefresh = forYouRefresh;
    this.forYouRetry = forYouRetry;
    this.forYouToolbarRestaurant = forYouToolbarRestaurant;
  }

  @Override
   public  LinearLayout getRoot() {
    return rootView;
  }

   public static ForForYouSectionBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static ForForYouSectionBinding inflate( LayoutInflater inflater,  ViewGroup parent,
      boolean attachToParent) {
     // The layout is inflated unattached, so the result is the layout root. The parent, if any,
     // only supplies layout params until the addView below.
     View root = inflater.inflate(R.layout.for_for_you_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static ForForYouSectionBinding bind( View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id on the view that was not found, and the lines after the
    // block turn it into the exception message.
    missingId: {
      id = R.id.for_you_content;
       FrameLayout forYouContent = ViewBindings.findChildViewById(rootView, id);
      if (forYouContent == null) {
        break missingId;
      }

      id = R.id.for_you_empty_section;
       View forYouEmptySection = ViewBindings.findChildViewById(rootView, id);
      if (forYouEmptySection == null) {
        break missingId;
      }
       // Nested binds run before the later lookups, so any failure raised inside one surfaces
       // before the remaining ids here are checked.
       ForForYouEmptyBinding binding_forYouEmptySection = ForForYouEmptyBinding.bind(forYouEmptySection);

      id = R.id.for_you_loading;
       FrameLayout forYouLoading = ViewBindings.findChildViewById(rootView, id);
      if (forYouLoading == null) {
        break missingId;
      }

      id = R.id.for_you_recycler;
       RecyclerListViewWithoutDecoration forYouRecycler = ViewBindings.findChildViewById(rootView, id);
      if (forYouRecycler == null) {
        break missingId;
      }

      id = R.id.for_you_refresh;
       SwipeRefreshLayout forYouRefresh = ViewBindings.findChildViewById(rootView, id);
      if (forYouRefresh == null) {
        break missingId;
      }

      id = R.id.for_you_retry;
       View forYouRetry = ViewBindings.findChildViewById(rootView, id);
      if (forYouRetry == null) {
        break missingId;
      }
       // The retry area is a whole included layout. Its view is handed to
       // SearchResultsErrorBinding, and the resulting binding, not the raw view, is what gets
       // stored.
       SearchResultsErrorBinding binding_forYouRetry = SearchResultsErrorBinding.bind(forYouRetry);

      id = R.id.for_you_toolbar_restaurant;
       View forYouToolbarRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (forYouToolbarRestaurant == null) {
        break missingId;
      }
       ToolbarHomeRedIconNoElevationBinding binding_forYouToolbarRestaurant = ToolbarHomeRedIconNoElevationBinding.bind(forYouToolbarRestaurant);

      // Keep the arguments in the constructor's parameter order. forYouContent and forYouLoading
      // are both FrameLayouts, so swapping them would still compile.
      return new ForForYouSectionBinding((LinearLayout) rootView, forYouContent,
          binding_forYouEmptySection, forYouLoading, forYouRecycler, forYouRefresh,
          binding_forYouRetry, binding_forYouToolbarRestaurant);
    }
     String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
