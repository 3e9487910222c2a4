/*
 * Binds the profile_login_switcher layout, a FrameLayout root holding two included screens. bind
 * finds each included container by id, builds a ProfileLoggedBinding for the first and a
 * ProfileUnloggedBinding for the second, and reuses the root as switcher. Any failure in either
 * nested bind propagates out of this one.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.bistro.R;

public final class ProfileLoginSwitcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfileLoggedBinding logged;

  /**
   * Same object as rootView; bind assigns it from the root.
   */
  @NonNull
  public final FrameLayout switcher;

  @NonNull
  public final ProfileUnloggedBinding unlogged;

  private ProfileLoginSwitcherBinding(@NonNull FrameLayout rootView,
      @NonNull ProfileLoggedBinding logged, @NonNull FrameLayout switcher,
      @NonNull ProfileUnloggedBinding unlogged) {
    this.rootView = rootView;
    this.logged = logged;
    this.switcher = switcher;
    this.unlogged = unlogged;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoginSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoginSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to the parent by hand when asked; the parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.profile_login_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoginSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logged;
      View logged = ViewBindings.findChildViewById(rootView, id);
      if (logged == null) {
        break missingId;
      }
      // ProfileLoggedBinding.bind casts this view to CoordinatorLayout and resolves its whole
      // tree. A missing id anywhere in the logged screen therefore throws here, before the
      // unlogged lookup runs.
      ProfileLoggedBinding binding_logged = ProfileLoggedBinding.bind(logged);

      // The root is cast only after the logged screen has bound, so a failure inside that screen
      // is reported before a wrong root type is.
      FrameLayout switcher = (FrameLayout) rootView;

      id = R.id.unlogged;
      View unlogged = ViewBindings.findChildViewById(rootView, id);
      if (unlogged == null) {
        break missingId;
      }
      ProfileUnloggedBinding binding_unlogged = ProfileUnloggedBinding.bind(unlogged);

      return new ProfileLoginSwitcherBinding((FrameLayout) rootView, binding_logged, switcher,
          binding_unlogged);
    }
    // The message can name only logged or unlogged; ids missing inside either screen are reported
    // by that screen's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
