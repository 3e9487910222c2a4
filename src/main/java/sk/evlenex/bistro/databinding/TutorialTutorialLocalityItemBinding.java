/*
 * Wraps the tutorial_tutorial_locality_item layout, a FrameLayout holding a divider, a location
 * image and a text view. bind finds the three children in order, wraps the divider view in its own
 * DividerBinding, and throws naming the first ID it cannot find; both inflate overloads end in
 * bind.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class TutorialTutorialLocalityItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a DividerBinding built from the divider view, not the raw view, so callers reach the
   * divider's contents through that binding.
   */
  @NonNull
  public final DividerBinding bottomDivider;

  @NonNull
  public final ImageView tutorialActionMylocation;

  @NonNull
  public final MaterialTextView tutorialLocalityItemText;

  private TutorialTutorialLocalityItemBinding(@NonNull FrameLayout rootView,
      @NonNull DividerBinding bottomDivider, @NonNull ImageView tutorialActionMylocation,
      @NonNull MaterialTextView tutorialLocalityItemText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.tutorialActionMylocation = tutorialActionMylocation;
    this.tutorialLocalityItemText = tutorialLocalityItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialTutorialLocalityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTutorialLocalityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.tutorial_tutorial_locality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTutorialLocalityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      // The divider is wrapped as soon as it is found, before the other lookups, so anything
      // DividerBinding.bind raises surfaces ahead of a missing image or text view.
      DividerBinding bottomDividerBinding = DividerBinding.bind(bottomDivider);

      id = R.id.tutorial_action_mylocation;
      ImageView tutorialActionMylocation = ViewBindings.findChildViewById(rootView, id);
      if (tutorialActionMylocation == null) {
        break missingId;
      }

      // Checked last, so it is only reported missing when the divider and image were both found.
      id = R.id.tutorial_locality_item_text;
      MaterialTextView tutorialLocalityItemText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLocalityItemText == null) {
        break missingId;
      }

      return new TutorialTutorialLocalityItemBinding((FrameLayout) rootView, bottomDividerBinding,
          tutorialActionMylocation, tutorialLocalityItemText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, for example
    // sk.evlenex.bistro:id/tutorial_locality_item_text, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
