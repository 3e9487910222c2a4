/*
 * Wraps a layout whose root is a single Space and has no child views to look up. inflate creates
 * it from R.layout.user_user_space and passes it to bind, which checks the root for null and casts
 * it.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

/**
 * Binds the spacer row put between list sections. It has no views besides its root.
 */
public final class UserUserSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private UserUserSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_user_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserSpaceBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored in the final field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a Space.
    return new UserUserSpaceBinding((Space) rootView);
  }
}
