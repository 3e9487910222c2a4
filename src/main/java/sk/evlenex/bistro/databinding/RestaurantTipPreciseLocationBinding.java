/*
 * Holds typed references to the views of the restaurant_tip_precise_location layout, whose root is
 * a LinearLayout, so callers can reach the search field, the clear button, the result list, the
 * loading, hint and retry views, and the toolbar without looking them up again. Instances come
 * only from inflate or bind. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds each child by id, wraps the two included sub-layouts in their own binding types
 * and passes everything to the private constructor. Every field is final and set once, so an
 * instance stays tied to the tree it was bound from.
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

public final class RestaurantTipPreciseLocationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout so
   * callers need no cast.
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
   * Holds the binding of the included error-state layout, not the raw included view; the layout's
   * own children are reached through this binding.
   */
  @NonNull
  public final ErrorStateBinding locationRetry;

  @NonNull
  public final MaterialTextView locationsTakeaway;

  @NonNull
  public final TextInputEditText searchInput;

  /**
   * Like locationRetry, this holds the binding built from the included toolbar view rather than
   * the view itself.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private RestaurantTipPreciseLocationBinding(@NonNull LinearLayout rootView,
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
  public static RestaurantTipPreciseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached anywhere and the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantTipPreciseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent. A given
    // parent still supplies layout params for the root, and attaching is done explicitly just
    // below.
    View root = inflater.inflate(R.layout.restaurant_tip_precise_location, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing child id throws only once the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static RestaurantTipPreciseLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup, skips the return and
    // reaches the throw below. For example, if clear_search is found but hint is not, id is
    // R.id.hint and none of the nine later ids is looked up.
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
      // Looked up as a plain View because it is the root of an included layout; the next step
      // builds its typed binding from it.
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

      // The cast requires the bound root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new RestaurantTipPreciseLocationBinding((LinearLayout) rootView, clearSearch, hint,
          locationContent, locationHint, locationItems, locationLoading, locationMoreLetters,
          binding_locationRetry, locationsTakeaway, searchInput, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
