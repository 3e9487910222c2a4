/*
 * Binds the filter_filter screen: a FrameLayout root holding filter switches, four sort
 * CheckedTextViews, a search button, a scroll container, a custom-filter LinearLayout and two
 * included layouts. bind finds each view by ID in field order, stops at the first one missing and
 * reports it, and otherwise passes everything to the private constructor. The included progress
 * and toolbar roots are found here and then wrapped by ProgressHorizontalBinding.bind and
 * ToolbarHomeBinding.bind, so their inner views are resolved by those methods. filterParent is the
 * root itself, so it and getRoot return the same FrameLayout.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import sk.evlenex.bistro.R;

public final class FilterFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchMaterial filterCard;

  @NonNull
  public final LinearLayout filterCustom;

  @NonNull
  public final SwitchMaterial filterDeliveryIn60;

  @NonNull
  public final SwitchMaterial filterFreeDelivery;

  @NonNull
  public final SwitchMaterial filterHomeDelivery;

  /**
   * Not a separate child: bind assigns the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout filterParent;

  @NonNull
  public final NestedScrollView filterScroll;

  @NonNull
  public final SwitchMaterial filterTakeaway;

  /**
   * Holds the binding of an included layout rather than a raw view; its inner views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ProgressHorizontalBinding progress;

  @NonNull
  public final MaterialButton search;

  @NonNull
  public final CheckedTextView sortDelivery;

  @NonNull
  public final CheckedTextView sortMinimal;

  @NonNull
  public final CheckedTextView sortRating;

  @NonNull
  public final CheckedTextView sortTime;

  /**
   * Like progress, this wraps an included layout, bound through ToolbarHomeBinding.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private FilterFilterBinding(@NonNull FrameLayout rootView, @NonNull SwitchMaterial filterCard,
      @NonNull LinearLayout filterCustom, @NonNull SwitchMaterial filterDeliveryIn60,
      @NonNull SwitchMaterial filterFreeDelivery, @NonNull SwitchMaterial filterHomeDelivery,
      @NonNull FrameLayout filterParent, @NonNull NestedScrollView filterScroll,
      @NonNull SwitchMaterial filterTakeaway, @NonNull ProgressHorizontalBinding progress,
      @NonNull MaterialButton search, @NonNull CheckedTextView sortDelivery,
      @NonNull CheckedTextView sortMinimal, @NonNull CheckedTextView sortRating,
      @NonNull CheckedTextView sortTime, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.filterCard = filterCard;
    this.filterCustom = filterCustom;
    this.filterDeliveryIn60 = filterDeliveryIn60;
    this.filterFreeDelivery = filterFreeDelivery;
    this.filterHomeDelivery = filterHomeDelivery;
    this.filterParent = filterParent;
    this.filterScroll = filterScroll;
    this.filterTakeaway = filterTakeaway;
    this.progress = progress;
    this.search = search;
    this.sortDelivery = sortDelivery;
    this.sortMinimal = sortMinimal;
    this.sortRating = sortRating;
    this.sortTime = sortTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets a non-null parent supply layout params without
    // attaching; addView attaches only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.filter_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first view not found;
    // for example, with sort_minimal missing, id stays R.id.sort_minimal and sort_rating,
    // sort_time and toolbar are never looked up.
    missingId: {
      id = R.id.filter_card;
      SwitchMaterial filterCard = ViewBindings.findChildViewById(rootView, id);
      if (filterCard == null) {
        break missingId;
      }

      id = R.id.filter_custom;
      LinearLayout filterCustom = ViewBindings.findChildViewById(rootView, id);
      if (filterCustom == null) {
        break missingId;
      }

      id = R.id.filter_delivery_in_60;
      SwitchMaterial filterDeliveryIn60 = ViewBindings.findChildViewById(rootView, id);
      if (filterDeliveryIn60 == null) {
        break missingId;
      }

      id = R.id.filter_free_delivery;
      SwitchMaterial filterFreeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (filterFreeDelivery == null) {
        break missingId;
      }

      id = R.id.filter_home_delivery;
      SwitchMaterial filterHomeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (filterHomeDelivery == null) {
        break missingId;
      }

      // The root plays this role itself, so there is no lookup or null check; a non-FrameLayout
      // root fails this cast with ClassCastException before the later lookups run.
      FrameLayout filterParent = (FrameLayout) rootView;

      id = R.id.filter_scroll;
      NestedScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.filter_takeaway;
      SwitchMaterial filterTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (filterTakeaway == null) {
        break missingId;
      }

      // The include is found by its include ID as a plain View, since only its root is needed
      // before it is wrapped.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // A null progress view has already broken out with id at R.id.progress; any failure inside
      // ProgressHorizontalBinding.bind comes from that method, not from this block.
      ProgressHorizontalBinding binding_progress = ProgressHorizontalBinding.bind(progress);

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sort_delivery;
      CheckedTextView sortDelivery = ViewBindings.findChildViewById(rootView, id);
      if (sortDelivery == null) {
        break missingId;
      }

      id = R.id.sort_minimal;
      CheckedTextView sortMinimal = ViewBindings.findChildViewById(rootView, id);
      if (sortMinimal == null) {
        break missingId;
      }

      id = R.id.sort_rating;
      CheckedTextView sortRating = ViewBindings.findChildViewById(rootView, id);
      if (sortRating == null) {
        break missingId;
      }

      id = R.id.sort_time;
      CheckedTextView sortTime = ViewBindings.findChildViewById(rootView, id);
      if (sortTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is handled the same way as progress: found by ID, null-checked, then
      // wrapped.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // Reached only when every lookup above succeeded; the included layouts are passed as their
      // bindings, not as the raw views found by ID.
      return new FilterFilterBinding((FrameLayout) rootView, filterCard, filterCustom,
          filterDeliveryIn60, filterFreeDelivery, filterHomeDelivery, filterParent, filterScroll,
          filterTakeaway, binding_progress, search, sortDelivery, sortMinimal, sortRating, sortTime,
          binding_toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
