/*
 * Wraps the about_server_select layout, exposing only its root LinearLayout. The inflate overloads
 * build the layout and pass it to bind, which wraps the view without any child lookups.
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

public final class AboutServerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout serverSelect;

  private AboutServerSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout serverSelect) {
    this.rootView = rootView;
    this.serverSelect = serverSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_server_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutServerSelectBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException named after the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // serverSelect is the root itself, so both fields point at the same LinearLayout; a root of
    // any other type fails this cast with a ClassCastException.
    LinearLayout serverSelect = (LinearLayout) rootView;

    return new AboutServerSelectBinding((LinearLayout) rootView, serverSelect);
  }
}
