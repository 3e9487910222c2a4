/*
 * Wraps the tutorial_tutorial_locality_marker layout, whose FrameLayout root is also exposed as
 * localityPickerMarker. There are no child lookups, so bind only checks the root for null and
 * casts it; both inflate overloads end there.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class TutorialTutorialLocalityMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout localityPickerMarker;

  private TutorialTutorialLocalityMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout localityPickerMarker) {
    this.rootView = rootView;
    this.localityPickerMarker = localityPickerMarker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialTutorialLocalityMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTutorialLocalityMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null for the
    // manual addView.
    View root = inflater.inflate(R.layout.tutorial_tutorial_locality_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTutorialLocalityMarkerBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails with a message naming rootView rather than at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The marker is the root itself, so localityPickerMarker and getRoot() are the same
    // FrameLayout.
    FrameLayout localityPickerMarker = (FrameLayout) rootView;

    return new TutorialTutorialLocalityMarkerBinding((FrameLayout) rootView, localityPickerMarker);
  }
}
