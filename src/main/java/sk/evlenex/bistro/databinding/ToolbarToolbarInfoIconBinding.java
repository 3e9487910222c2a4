/*
 * Wraps the toolbar_toolbar_info_icon layout, whose root is a Toolbar, and exposes an empty
 * right-hand view, the title text view and the Toolbar itself. The inflate overloads inflate
 * without attaching, optionally add the root to the parent, then hand it to bind, which resolves
 * the children by ID or throws.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ToolbarToolbarInfoIconBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final View toolEmptyRight;

  @NonNull
  public final MaterialTextView toolTitle;

  @NonNull
  public final Toolbar toolbarHome;

  private ToolbarToolbarInfoIconBinding(@NonNull Toolbar rootView, @NonNull View toolEmptyRight,
      @NonNull MaterialTextView toolTitle, @NonNull Toolbar toolbarHome) {
    this.rootView = rootView;
    this.toolEmptyRight = toolEmptyRight;
    this.toolTitle = toolTitle;
    this.toolbarHome = toolbarHome;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarToolbarInfoIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarToolbarInfoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added to by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_toolbar_info_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarToolbarInfoIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first miss: if tool_empty_right is absent, id still
    // holds R.id.tool_empty_right, tool_title is never searched for, and the message names the
    // empty view.
    missingId: {
      id = R.id.tool_empty_right;
      View toolEmptyRight = ViewBindings.findChildViewById(rootView, id);
      if (toolEmptyRight == null) {
        break missingId;
      }

      id = R.id.tool_title;
      MaterialTextView toolTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolTitle == null) {
        break missingId;
      }

      // The root doubles as toolbarHome, so both fields refer to one Toolbar; a root of another
      // type fails at this cast.
      Toolbar toolbarHome = (Toolbar) rootView;

      return new ToolbarToolbarInfoIconBinding((Toolbar) rootView, toolEmptyRight, toolTitle,
          toolbarHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
