/*
 * Wraps the view tree inflated from R.layout.restaurant_precise_location so callers reach its
 * widgets through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which finds each required child by ID, wraps the two included layouts in their own binding
 * classes, and only then calls the private constructor. An instance therefore exists only when all
 * eleven children were found. A missing child stops binding with a NullPointerException naming
 * that child's resource, and the children after it are not searched.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import common.RecyclerListView;

import sk.evlenex.bistro.R;

public final class RestaurantPreciseLocationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the inflated root to LinearLayout, so the
   * layout's top element must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clearSearch;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final FrameLayout locationContent;

  @NonNull
  public final FrameLayout locationHint;

  @NonNull
  public final RecyclerListView locationItems;

  @NonNull
  public final ProgressBar locationLoading;

  @NonNull
  public final MaterialTextView locationMoreLetters;

  /**
   * Holds the binding for the included error-state layout rather than the view itself; bind builds
   * it from the child found under R.id.location_retry.
   */
  @NonNull
  public final ErrorStateBinding locationRetry;

  @NonNull
  public final MaterialTextView locationsTakeaway;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private RestaurantPreciseLocationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clearSearch, @NonNull MaterialTextView hint,
      @NonNull FrameLayout locationContent, @NonNull FrameLayout locationHint,
      @NonNull RecyclerListView locationItems, @NonNull ProgressBar locationLoading,
      @NonNull MaterialTextView locationMoreLetters, @NonNull ErrorStateBinding locationRetry,
      @NonNull MaterialTextView locationsTakeaway, @NonNull TextInputEditText searchInput,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.hint = hint;
    this.locationContent = locationContent;
    this.locationHint = locationHint;
    this.locationItems = locationItems;
    this.locationLoading = locationLoading;
    this.locationMoreLetters = locationMoreLetters;
    this.locationRetry = locationRetry;
    this.locationsTakeaway = locationsTakeaway;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantPreciseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container; the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantPreciseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns this layout's own root
    // instead of the parent, which is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.restaurant_precise_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantPreciseLocationBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to report its resource name.
    int id;
    // Each step stores the ID in id before searching, so on a break id names the absent view; e.g.
    // if clear_search exists but hint does not, the break after the second lookup leaves id at
    // R.id.hint and the message names that resource.
    missingId: {
      id = R.id.clear_search;
      FrameLayout clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.hint;
      MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.location_content;
      FrameLayout locationContent = ViewBindings.findChildViewById(rootView, id);
      if (locationContent == null) {
        break missingId;
      }

      id = R.id.location_hint;
      FrameLayout locationHint = ViewBindings.findChildViewById(rootView, id);
      if (locationHint == null) {
        break missingId;
      }

      id = R.id.location_items;
      RecyclerListView locationItems = ViewBindings.findChildViewById(rootView, id);
      if (locationItems == null) {
        break missingId;
      }

      id = R.id.location_loading;
      ProgressBar locationLoading = ViewBindings.findChildViewById(rootView, id);
      if (locationLoading == null) {
        break missingId;
      }

      id = R.id.location_more_letters;
      MaterialTextView locationMoreLetters = ViewBindings.findChildViewById(rootView, id);
      if (locationMoreLetters == null) {
        break missingId;
      }

      id = R.id.location_retry;
      // Found as a plain View and handed to ErrorStateBinding.bind; any exception from that call
      // leaves this method before locations_takeaway and the later IDs are searched.
      View locationRetry = ViewBindings.findChildViewById(rootView, id);
      if (locationRetry == null) {
        break missingId;
      }
      ErrorStateBinding binding_locationRetry = ErrorStateBinding.bind(locationRetry);

      id = R.id.locations_takeaway;
      MaterialTextView locationsTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (locationsTakeaway == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new RestaurantPreciseLocationBinding((LinearLayout) rootView, clearSearch, hint,
          locationContent, locationHint, locationItems, locationLoading, locationMoreLetters,
          binding_locationRetry, locationsTakeaway, searchInput, binding_toolbar);
    }
    // Runs only after a break, since the success path returns inside the block; the message
    // carries the resource name rather than the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
