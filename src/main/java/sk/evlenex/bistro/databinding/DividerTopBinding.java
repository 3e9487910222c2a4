/*
 * Holds the FrameLayout root of the divider_top layout, which has no bound children. Unlike
 * DividerBinding and DividerThinBinding, bind casts the root, so a layout whose top element is not
 * a FrameLayout fails with ClassCastException.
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

public final class DividerTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DividerTopBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerTopBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView before the cast is reached, so the two
    // failures stay distinguishable by exception type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerTopBinding((FrameLayout) rootView);
  }
}
