/*
 * Holds only the root View of the divider_thin layout; bind accepts any non-null view without a
 * cast, so a root of any type binds.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class DividerThinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerThinBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerThinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerThinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but left unattached, then added explicitly,
    // so the inflated view rather than the parent is bound. Parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.divider_thin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerThinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerThinBinding(rootView);
  }
}
