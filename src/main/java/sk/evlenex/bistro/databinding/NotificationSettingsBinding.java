/*
 * Holds typed references to the notification_settings screen: a CoordinatorLayout root with a
 * loading bar, a list, a submit button, an included error block and an included toolbar. Callers
 * create it through either inflate overload, or pass an existing tree to bind directly. bind
 * checks every required child by ID and either returns a fully populated instance or throws naming
 * the first missing ID. The two includes are exposed as SearchResultsErrorBinding and
 * ToolbarHomeBinding rather than as raw views.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import common.RecyclerListViewWithoutDecoration;

import sk.evlenex.bistro.R;

public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root itself, cast in bind; it and getRoot refer to one object.
   */
  @NonNull
  public final CoordinatorLayout notificationSettingsCoordinator;

  @NonNull
  public final SearchResultsErrorBinding notificationSettingsError;

  @NonNull
  public final ProgressBar notificationSettingsLoading;

  /**
   * Typed as RecyclerListViewWithoutDecoration, so the view with this ID must be that class or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final RecyclerListViewWithoutDecoration notificationSettingsRecycler;

  @NonNull
  public final MaterialButton notificationSettingsSubmitSettings;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private NotificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout notificationSettingsCoordinator,
      @NonNull SearchResultsErrorBinding notificationSettingsError,
      @NonNull ProgressBar notificationSettingsLoading,
      @NonNull RecyclerListViewWithoutDecoration notificationSettingsRecycler,
      @NonNull MaterialButton notificationSettingsSubmitSettings,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.notificationSettingsCoordinator = notificationSettingsCoordinator;
    this.notificationSettingsError = notificationSettingsError;
    this.notificationSettingsLoading = notificationSettingsLoading;
    this.notificationSettingsRecycler = notificationSettingsRecycler;
    this.notificationSettingsSubmitSettings = notificationSettingsSubmitSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself is returned; the attachToParent branch
    // then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and needs no ID; a root that is not a CoordinatorLayout throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout notificationSettingsCoordinator = (CoordinatorLayout) rootView;

      id = R.id.notification_settings_error;
      View notificationSettingsError = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsError == null) {
        break missingId;
      }
      // Wraps the error include only after its view was found; the order of lookups decides which
      // missing ID is reported when several are absent.
      SearchResultsErrorBinding binding_notificationSettingsError = SearchResultsErrorBinding.bind(notificationSettingsError);

      id = R.id.notification_settings_loading;
      ProgressBar notificationSettingsLoading = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsLoading == null) {
        break missingId;
      }

      id = R.id.notification_settings_recycler;
      RecyclerListViewWithoutDecoration notificationSettingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRecycler == null) {
        break missingId;
      }

      id = R.id.notification_settings_submit_settings;
      MaterialButton notificationSettingsSubmitSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSubmitSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // rootView is passed both as the private root and as notificationSettingsCoordinator.
      return new NotificationSettingsBinding((CoordinatorLayout) rootView,
          notificationSettingsCoordinator, binding_notificationSettingsError,
          notificationSettingsLoading, notificationSettingsRecycler,
          notificationSettingsSubmitSettings, binding_toolbar);
    }
    // For example, a missing toolbar with the four earlier views present gives a message ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
