/*
 * Wraps the user_user_message_empty layout, whose LinearLayout root has no children that callers
 * need, so bind only checks and casts the root.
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

public final class UserUserMessageEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserUserMessageEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMessageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_user_message_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMessageEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is reported directly as a
    // NullPointerException carrying "rootView", and a non-LinearLayout root fails at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserUserMessageEmptyBinding((LinearLayout) rootView);
  }
}
