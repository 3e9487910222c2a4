/*
 * Wraps the root of the home_search_more_letters layout as a view binding that holds no child
 * references, only the root FrameLayout. Both inflate overloads end in bind, and bind can also be
 * called directly on a view that is already inflated.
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

public final class HomeSearchMoreLettersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeSearchMoreLettersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchMoreLettersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchMoreLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout parameters. The view
    // is added by hand just below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_search_more_letters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchMoreLettersBinding bind(@NonNull View rootView) {
    // The cast below would let null through silently, so this check fails early with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeSearchMoreLettersBinding((FrameLayout) rootView);
  }
}
