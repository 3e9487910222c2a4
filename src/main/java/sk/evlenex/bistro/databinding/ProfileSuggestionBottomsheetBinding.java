/*
 * Binds the profile_suggestion_bottomsheet layout, a LinearLayout root with three LinearLayout
 * children found by id. ProfileLoggedBinding uses it for its included bottom sheet, passing the
 * include's container view to bind, so that container must itself be a LinearLayout. bind reports
 * the first missing id through a NullPointerException carrying its resource name.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.bistro.R;

public final class ProfileSuggestionBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns this from the root, so it and getRoot refer to the same object.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetBug;

  @NonNull
  public final LinearLayout bottomSheetCustmerSupport;

  @NonNull
  public final LinearLayout bottomSheetFeature;

  private ProfileSuggestionBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout bottomSheetBug,
      @NonNull LinearLayout bottomSheetCustmerSupport,
      @NonNull LinearLayout bottomSheetFeature) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetBug = bottomSheetBug;
    this.bottomSheetCustmerSupport = bottomSheetCustmerSupport;
    this.bottomSheetFeature = bottomSheetFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSuggestionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSuggestionBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done below, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_suggestion_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSuggestionBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup: a root of another type throws ClassCastException here. When called
      // from ProfileLoggedBinding.bind, that exception passes through that method unchanged.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.bottomSheetBug;
      LinearLayout bottomSheetBug = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBug == null) {
        break missingId;
      }

      // The id must match the layout's spelling exactly; a renamed layout id makes this lookup
      // return null and the call throw.
      id = R.id.bottomSheetCustmerSupport;
      LinearLayout bottomSheetCustmerSupport = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCustmerSupport == null) {
        break missingId;
      }

      id = R.id.bottomSheetFeature;
      LinearLayout bottomSheetFeature = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFeature == null) {
        break missingId;
      }

      return new ProfileSuggestionBottomsheetBinding((LinearLayout) rootView, bottomSheet,
          bottomSheetBug, bottomSheetCustmerSupport, bottomSheetFeature);
    }
    // For example, if only bottomSheetFeature is missing, the first two lookups succeed, id holds
    // R.id.bottomSheetFeature, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
