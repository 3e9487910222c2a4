/*
 * Binds the settings screen to typed fields: a LinearLayout root of LinearLayout rows, language
 * and debug text views, and an included toolbar. inflate delegates to bind, which checks fifteen
 * children by id in a fixed order. It then binds the toolbar through ToolbarHomeBinding.bind
 * before constructing the holder. The first missing id stops the sequence and is reported by
 * resource name in a NullPointerException. The constructor is private and called only from bind,
 * so an instance exists only when every listed view is present.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout analyticsPermissions;

  /**
   * Found by its own id, independently of applicationLogoutParent. bind does not verify that
   * either one contains the other.
   */
  @NonNull
  public final LinearLayout applicationLogout;

  @NonNull
  public final LinearLayout applicationLogoutParent;

  @NonNull
  public final LinearLayout applicationSettings;

  @NonNull
  public final LinearLayout languageSwitcher;

  /**
   * Like the logout pair, notificationsSettings and notificationsSettingsParent are separate
   * lookups with no containment check between them.
   */
  @NonNull
  public final LinearLayout notificationsSettings;

  @NonNull
  public final LinearLayout notificationsSettingsParent;

  @NonNull
  public final MaterialTextView profileActualLanguage;

  /**
   * removePersonalInfo and removePersonalInfoLayout are two distinct lookups. Both must exist for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout removePersonalInfo;

  @NonNull
  public final LinearLayout removePersonalInfoLayout;

  /**
   * settingsDebug and the four settingsDebug fields after it are each required. A layout that
   * leaves out any of them makes bind throw, even if none of them is shown.
   */
  @NonNull
  public final LinearLayout settingsDebug;

  @NonNull
  public final LinearLayout settingsDebugApi;

  @NonNull
  public final MaterialTextView settingsDebugApiUrl;

  @NonNull
  public final MaterialTextView settingsDebugApiVersion;

  @NonNull
  public final LinearLayout settingsDebugVersion;

  /**
   * A nested binding wrapping the included toolbar, whose toolbarHome field is the Toolbar view.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout analyticsPermissions, @NonNull LinearLayout applicationLogout,
      @NonNull LinearLayout applicationLogoutParent, @NonNull LinearLayout applicationSettings,
      @NonNull LinearLayout languageSwitcher, @NonNull LinearLayout notificationsSettings,
      @NonNull LinearLayout notificationsSettingsParent,
      @NonNull MaterialTextView profileActualLanguage, @NonNull LinearLayout removePersonalInfo,
      @NonNull LinearLayout removePersonalInfoLayout, @NonNull LinearLayout settingsDebug,
      @NonNull LinearLayout settingsDebugApi, @NonNull MaterialTextView settingsDebugApiUrl,
      @NonNull MaterialTextView settingsDebugApiVersion,
      @NonNull LinearLayout settingsDebugVersion, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.analyticsPermissions = analyticsPermissions;
    this.applicationLogout = applicationLogout;
    this.applicationLogoutParent = applicationLogoutParent;
    this.applicationSettings = applicationSettings;
    this.languageSwitcher = languageSwitcher;
    this.notificationsSettings = notificationsSettings;
    this.notificationsSettingsParent = notificationsSettingsParent;
    this.profileActualLanguage = profileActualLanguage;
    this.removePersonalInfo = removePersonalInfo;
    this.removePersonalInfoLayout = removePersonalInfoLayout;
    this.settingsDebug = settingsDebug;
    this.settingsDebugApi = settingsDebugApi;
    this.settingsDebugApiUrl = settingsDebugApiUrl;
    this.settingsDebugApiVersion = settingsDebugApiVersion;
    this.settingsDebugVersion = settingsDebugVersion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation, then attached explicitly if
   * requested. A null parent with attachToParent true cannot attach.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. Its cast happens only in the final constructor call, so a
   * wrong root type is noticed only after all sixteen lookups pass.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      // Lookups follow field order, so the earliest missing view is the one reported. For example,
      // a layout lacking both application_settings and settings_debug names application_settings,
      // the fourth check, rather than settings_debug, the eleventh.
      id = R.id.analyticsPermissions;
      LinearLayout analyticsPermissions = ViewBindings.findChildViewById(rootView, id);
      if (analyticsPermissions == null) {
        break missingId;
      }

      id = R.id.application_logout;
      LinearLayout applicationLogout = ViewBindings.findChildViewById(rootView, id);
      if (applicationLogout == null) {
        break missingId;
      }

      id = R.id.application_logout_parent;
      LinearLayout applicationLogoutParent = ViewBindings.findChildViewById(rootView, id);
      if (applicationLogoutParent == null) {
        break missingId;
      }

      id = R.id.application_settings;
      LinearLayout applicationSettings = ViewBindings.findChildViewById(rootView, id);
      if (applicationSettings == null) {
        break missingId;
      }

      id = R.id.language_switcher;
      LinearLayout languageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitcher == null) {
        break missingId;
      }

      id = R.id.notifications_settings;
      LinearLayout notificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettings == null) {
        break missingId;
      }

      id = R.id.notifications_settings_parent;
      LinearLayout notificationsSettingsParent = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsParent == null) {
        break missingId;
      }

      id = R.id.profile_actual_language;
      MaterialTextView profileActualLanguage = ViewBindings.findChildViewById(rootView, id);
      if (profileActualLanguage == null) {
        break missingId;
      }

      id = R.id.remove_personal_info;
      LinearLayout removePersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (removePersonalInfo == null) {
        break missingId;
      }

      id = R.id.remove_personal_info_layout;
      LinearLayout removePersonalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (removePersonalInfoLayout == null) {
        break missingId;
      }

      id = R.id.settings_debug;
      LinearLayout settingsDebug = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebug == null) {
        break missingId;
      }

      id = R.id.settings_debug_api;
      LinearLayout settingsDebugApi = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugApi == null) {
        break missingId;
      }

      id = R.id.settings_debug_api_url;
      MaterialTextView settingsDebugApiUrl = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugApiUrl == null) {
        break missingId;
      }

      id = R.id.settings_debug_api_version;
      MaterialTextView settingsDebugApiVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugApiVersion == null) {
        break missingId;
      }

      id = R.id.settings_debug_version;
      LinearLayout settingsDebugVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugVersion == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View and wrapped. ToolbarHomeBinding.bind casts it to
      // Toolbar, so this view must be a Toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The LinearLayout cast of the root happens here, after every lookup and the toolbar binding
      // have succeeded.
      return new SettingsBinding((LinearLayout) rootView, analyticsPermissions, applicationLogout,
          applicationLogoutParent, applicationSettings, languageSwitcher, notificationsSettings,
          notificationsSettingsParent, profileActualLanguage, removePersonalInfo,
          removePersonalInfoLayout, settingsDebug, settingsDebugApi, settingsDebugApiUrl,
          settingsDebugApiVersion, settingsDebugVersion, binding_toolbar);
    }
    // The last attempted id becomes the message, e.g. a missing language_switcher gives a message
    // ending in id/language_switcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
