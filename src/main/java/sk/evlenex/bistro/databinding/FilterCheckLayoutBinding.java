/*
 * Binds the filter_check_layout tree: a ConstraintLayout root holding a CheckableLinearLayout, a
 * SwitchMaterial and a MaterialTextView. inflate builds the tree with the given inflater and hands
 * its root to bind. bind finds the three children by ID in a fixed order and only then calls the
 * private constructor, so each public field is non-null on any instance. The first child that is
 * missing stops binding with a NullPointerException naming its resource.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import customview.CheckableLinearLayout;

import sk.evlenex.bistro.R;

public final class FilterCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableLinearLayout checkable;

  @NonNull
  public final SwitchMaterial filerCheckSwitch;

  @NonNull
  public final MaterialTextView filerCheckText;

  private FilterCheckLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableLinearLayout checkable, @NonNull SwitchMaterial filerCheckSwitch,
      @NonNull MaterialTextView filerCheckText) {
    this.rootView = rootView;
    this.checkable = checkable;
    this.filerCheckSwitch = filerCheckSwitch;
    this.filerCheckText = filerCheckText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets a non-null parent supply layout params without
    // attaching; addView attaches only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.filter_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCheckLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and a null result breaks out with id still naming that child;
    // for example, a missing filer_check_switch leaves id at R.id.filer_check_switch and skips the
    // filer_check_text lookup.
    missingId: {
      id = R.id.checkable;
      CheckableLinearLayout checkable = ViewBindings.findChildViewById(rootView, id);
      if (checkable == null) {
        break missingId;
      }

      id = R.id.filer_check_switch;
      SwitchMaterial filerCheckSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filerCheckSwitch == null) {
        break missingId;
      }

      id = R.id.filer_check_text;
      MaterialTextView filerCheckText = ViewBindings.findChildViewById(rootView, id);
      if (filerCheckText == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new FilterCheckLayoutBinding((ConstraintLayout) rootView, checkable, filerCheckSwitch,
          filerCheckText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
