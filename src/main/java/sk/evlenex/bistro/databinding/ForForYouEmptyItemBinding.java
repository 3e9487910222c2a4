/*
 * Wraps the for_for_you_empty_item layout, whose LinearLayout root is also exposed as the space
 * field. inflate builds the view and passes it to bind, which checks for null and casts the root.
 * No child lookups are made, so bind fails only on a null root or a root of the wrong type.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class ForForYouEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, so it is the same object getRoot returns; changes made through either
   * reference affect one view.
   */
  @NonNull
  public final LinearLayout space;

  private ForForYouEmptyItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForForYouEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForForYouEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.for_for_you_empty_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForForYouEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root has the space role, so there is no ID lookup and nothing can be reported missing.
    LinearLayout space = (LinearLayout) rootView;

    // Both arguments are the same LinearLayout; a root of any other type fails the cast above with
    // ClassCastException.
    return new ForForYouEmptyItemBinding((LinearLayout) rootView, space);
  }
}
