/*
 * Gives typed access to the restaurant_reviews layout, whose root is a CoordinatorLayout. It
 * exposes an app bar, a collapsing toolbar, a second CoordinatorLayout, a list view, a content
 * frame, a ProgressBar and three nested bindings. inflate builds the tree and calls bind, which
 * checks nine child IDs in a fixed order. bind wraps the header, reviews_error and toolbar views
 * in their own binding classes as soon as each is found. A returned instance has every field set;
 * otherwise bind throws, naming the first missing ID. The root is stored twice, as rootView and as
 * reviewsParent.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class RestaurantReviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Stored as a binding, not a View, so the header's root view is reached through
   * header.getRoot().
   */
  @NonNull
  public final RestaurantReviewHeaderBinding header;

  @NonNull
  public final AppBarLayout restaurantDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout restaurantDetailCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout reviewCoordinator;

  @NonNull
  public final RecyclerListViewWithoutDecoration reviewRecycler;

  @NonNull
  public final FrameLayout reviewsContent;

  @NonNull
  public final SearchResultsErrorBinding reviewsError;

  @NonNull
  public final ProgressBar reviewsLoading;

  /**
   * The same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final CoordinatorLayout reviewsParent;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * Only stores references; bind is its sole caller and passes the root, cast to
   * CoordinatorLayout, twice.
   */
  private RestaurantReviewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RestaurantReviewHeaderBinding header,
      @NonNull AppBarLayout restaurantDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout restaurantDetailCollapsingToolbar,
      @NonNull CoordinatorLayout reviewCoordinator,
      @NonNull RecyclerListViewWithoutDecoration reviewRecycler,
      @NonNull FrameLayout reviewsContent, @NonNull SearchResultsErrorBinding reviewsError,
      @NonNull ProgressBar reviewsLoading, @NonNull CoordinatorLayout reviewsParent,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.restaurantDetailAppBarLayout = restaurantDetailAppBarLayout;
    this.restaurantDetailCollapsingToolbar = restaurantDetailCollapsingToolbar;
    this.reviewCoordinator = reviewCoordinator;
    this.reviewRecycler = reviewRecycler;
    this.reviewsContent = reviewsContent;
    this.reviewsError = reviewsError;
    this.reviewsLoading = reviewsLoading;
    this.reviewsParent = reviewsParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_reviews, parent, false);
    // A true attachToParent with a null parent throws at addView; the attach happens before bind
    // checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantReviewsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the throw after this block can name the first missing
    // view.
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because only its nested binding is kept.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built as soon as the view is found, before any later ID is checked.
      RestaurantReviewHeaderBinding header_binding = RestaurantReviewHeaderBinding.bind(header);

      id = R.id.restaurant_detail_app_bar_layout;
      AppBarLayout restaurantDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_collapsing_toolbar;
      CollapsingToolbarLayout restaurantDetailCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.review_coordinator;
      CoordinatorLayout reviewCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (reviewCoordinator == null) {
        break missingId;
      }

      id = R.id.review_recycler;
      RecyclerListViewWithoutDecoration reviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecycler == null) {
        break missingId;
      }

      id = R.id.reviews_content;
      FrameLayout reviewsContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContent == null) {
        break missingId;
      }

      id = R.id.reviews_error;
      View reviewsError = ViewBindings.findChildViewById(rootView, id);
      if (reviewsError == null) {
        break missingId;
      }
      SearchResultsErrorBinding reviewsError_binding = SearchResultsErrorBinding.bind(reviewsError);

      id = R.id.reviews_loading;
      ProgressBar reviewsLoading = ViewBindings.findChildViewById(rootView, id);
      if (reviewsLoading == null) {
        break missingId;
      }

      // findChildViewById only searches descendants, so the root is used directly; the cast throws
      // ClassCastException if it is not a CoordinatorLayout.
      CoordinatorLayout reviewsParent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding toolbar_binding = ToolbarHomeBinding.bind(toolbar);

      return new RestaurantReviewsBinding((CoordinatorLayout) rootView, header_binding,
          restaurantDetailAppBarLayout, restaurantDetailCollapsingToolbar, reviewCoordinator,
          reviewRecycler, reviewsContent, reviewsError_binding, reviewsLoading, reviewsParent,
          toolbar_binding);
    }
    // getResourceName gives the package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
