/*
 * Wraps a layout whose root is itself the Toolbar, exposing it both through getRoot() and as
 * toolbarHome. Other bindings call bind on an included toolbar view, so bind does no child lookup,
 * only a null check and a cast.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import sk.evlenex.bistro.R;

public final class ToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarHome;

  private ToolbarHomeBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarHome) {
    this.rootView = rootView;
    this.toolbarHome = toolbarHome;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens explicitly, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView. A non-null view that is
    // not a Toolbar instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar toolbarHome = (Toolbar) rootView;

    // Both fields receive the same Toolbar instance.
    return new ToolbarHomeBinding((Toolbar) rootView, toolbarHome);
  }
}
