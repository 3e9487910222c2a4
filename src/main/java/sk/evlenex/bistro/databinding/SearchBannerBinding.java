/*
 * Binds the search_banner layout, a CoordinatorLayout root holding one required ViewPager2, to
 * typed fields. inflate builds the tree from the layout and hands its root to bind. bind looks up
 * the pager by id and either builds the binding or throws with the missing id's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import sk.evlenex.bistro.R;

public final class SearchBannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The pager is exposed as is; this binding sets no adapter or page settings on it.
   */
  @NonNull
  public final ViewPager2 searchBannerViewpager;

  private SearchBannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 searchBannerViewpager) {
    this.rootView = rootView;
    this.searchBannerViewpager = searchBannerViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If the pager is absent, the break skips the return with id set to
    // R.id.search_banner_viewpager, which the code after the block reports.
    missingId: {
      id = R.id.search_banner_viewpager;
      ViewPager2 searchBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (searchBannerViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CoordinatorLayout.
      return new SearchBannerBinding((CoordinatorLayout) rootView, searchBannerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
