/*
 * Wraps the toolbar_home_red_icon_no_elevation layout, whose root is a Toolbar, and exposes the
 * title text view, the LinearLayout holding it and the Toolbar as typed fields. Both inflate
 * overloads end in bind, which looks up each child by ID and builds the binding only when every
 * required view is found.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ToolbarHomeRedIconNoElevationBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final MaterialTextView homeTitle;

  @NonNull
  public final LinearLayout homeTitleLayout;

  @NonNull
  public final Toolbar toolbarHome;

  private ToolbarHomeRedIconNoElevationBinding(@NonNull Toolbar rootView,
      @NonNull MaterialTextView homeTitle, @NonNull LinearLayout homeTitleLayout,
      @NonNull Toolbar toolbarHome) {
    this.rootView = rootView;
    this.homeTitle = homeTitle;
    this.homeTitleLayout = homeTitleLayout;
    this.toolbarHome = toolbarHome;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeRedIconNoElevationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeRedIconNoElevationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.toolbar_home_red_icon_no_elevation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeRedIconNoElevationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found and
    // the exception names that view.
    missingId: {
      id = R.id.home_title;
      MaterialTextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.home_title_layout;
      LinearLayout homeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleLayout == null) {
        break missingId;
      }

      // toolbarHome is the root itself, so it and getRoot() return the same object; a root that is
      // not a Toolbar throws ClassCastException here.
      Toolbar toolbarHome = (Toolbar) rootView;

      return new ToolbarHomeRedIconNoElevationBinding((Toolbar) rootView, homeTitle, homeTitleLayout,
          toolbarHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
