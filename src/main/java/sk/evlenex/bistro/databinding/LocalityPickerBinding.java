/*
 * Binds the locality_picker layout: a CoordinatorLayout root holding a progress bar, a
 * RecyclerListViewWithoutDecoration list, two FrameLayouts and two included views, which are
 * wrapped in their own bindings. inflate routes to bind, which resolves the six children in a
 * fixed order. Each nested binding is created right after its view is found, so a failure inside a
 * nested bind stops the process before later lookups run. If any lookup here fails, the method
 * throws a NullPointerException naming the first missing ID.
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

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class LocalityPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding produced by LocalityPickerButtonsBinding.bind from the view with ID
   * locality_buttons; its public fields reach that view's children.
   */
  @NonNull
  public final LocalityPickerButtonsBinding localityButtons;

  @NonNull
  public final ProgressBar localityLoadingResults;

  @NonNull
  public final RecyclerListViewWithoutDecoration localityPickerLocalities;

  @NonNull
  public final FrameLayout localityPickerMapDescription;

  /**
   * Nested binding produced by TutorialTutorialLocalityMarkerBinding.bind from the view with ID
   * locality_picker_marker.
   */
  @NonNull
  public final TutorialTutorialLocalityMarkerBinding localityPickerMarker;

  @NonNull
  public final FrameLayout mapFrameLayout;

  private LocalityPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LocalityPickerButtonsBinding localityButtons,
      @NonNull ProgressBar localityLoadingResults,
      @NonNull RecyclerListViewWithoutDecoration localityPickerLocalities,
      @NonNull FrameLayout localityPickerMapDescription,
      @NonNull TutorialTutorialLocalityMarkerBinding localityPickerMarker,
      @NonNull FrameLayout mapFrameLayout) {
    this.rootView = rootView;
    this.localityButtons = localityButtons;
    this.localityLoadingResults = localityLoadingResults;
    this.localityPickerLocalities = localityPickerLocalities;
    this.localityPickerMapDescription = localityPickerMapDescription;
    this.localityPickerMarker = localityPickerMarker;
    this.mapFrameLayout = mapFrameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true the root is added
    // to parent below, so parent must not be null then.
    View root = inflater.inflate(R.layout.locality_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalityPickerBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.locality_buttons;
      // Looked up as a plain View because only the nested binding below needs its children.
      View localityButtons = ViewBindings.findChildViewById(rootView, id);
      if (localityButtons == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. If a child of the buttons view is
      // missing, the exception comes from LocalityPickerButtonsBinding and names one of its IDs,
      // not one of this layout's.
      LocalityPickerButtonsBinding binding_localityButtons = LocalityPickerButtonsBinding.bind(localityButtons);

      id = R.id.locality_loading_results;
      ProgressBar localityLoadingResults = ViewBindings.findChildViewById(rootView, id);
      if (localityLoadingResults == null) {
        break missingId;
      }

      id = R.id.locality_picker_localities;
      RecyclerListViewWithoutDecoration localityPickerLocalities = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerLocalities == null) {
        break missingId;
      }

      id = R.id.locality_picker_map_description;
      FrameLayout localityPickerMapDescription = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerMapDescription == null) {
        break missingId;
      }

      id = R.id.locality_picker_marker;
      View localityPickerMarker = ViewBindings.findChildViewById(rootView, id);
      if (localityPickerMarker == null) {
        break missingId;
      }
      // Like the buttons binding, this runs before the final lookup, so its own failures surface
      // ahead of a missing mapFrameLayout.
      TutorialTutorialLocalityMarkerBinding binding_localityPickerMarker = TutorialTutorialLocalityMarkerBinding.bind(localityPickerMarker);

      // Unlike the other IDs here, this one is written in camel case, and the R field name must
      // match it exactly.
      id = R.id.mapFrameLayout;
      FrameLayout mapFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFrameLayout == null) {
        break missingId;
      }

      // The two nested bindings are passed, not the raw included views they were built from.
      return new LocalityPickerBinding((CoordinatorLayout) rootView, binding_localityButtons,
          localityLoadingResults, localityPickerLocalities, localityPickerMapDescription,
          binding_localityPickerMarker, mapFrameLayout);
    }
    // Example: if every child is found except mapFrameLayout, id equals R.id.mapFrameLayout and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
