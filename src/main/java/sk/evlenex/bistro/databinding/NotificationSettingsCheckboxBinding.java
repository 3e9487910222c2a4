/*
 * Holds typed references to the notification_settings_checkbox layout: a switch, a footer text and
 * two included dividers under a CoordinatorLayout root. bind searches for each of the four
 * children by ID in order, wrapping each divider in its own DividerBinding, and throws naming the
 * first ID it cannot find. inflate builds the tree and hands it to bind.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class NotificationSettingsCheckboxBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The view under R.id.general_settings_checkbox must be a SwitchMaterial, or the lookup fails
   * with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial generalSettingsCheckbox;

  @NonNull
  public final MaterialTextView generalSettingsCheckboxFooter;

  /**
   * Both divider fields share one binding type but come from two distinct IDs, so each wraps its
   * own view.
   */
  @NonNull
  public final DividerBinding generalSettingsCheckboxFooterDivider;

  @NonNull
  public final DividerBinding topDivider;

  private NotificationSettingsCheckboxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchMaterial generalSettingsCheckbox,
      @NonNull MaterialTextView generalSettingsCheckboxFooter,
      @NonNull DividerBinding generalSettingsCheckboxFooterDivider,
      @NonNull DividerBinding topDivider) {
    this.rootView = rootView;
    this.generalSettingsCheckbox = generalSettingsCheckbox;
    this.generalSettingsCheckboxFooter = generalSettingsCheckboxFooter;
    this.generalSettingsCheckboxFooterDivider = generalSettingsCheckboxFooterDivider;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_settings_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // No field here is the root itself, so every field comes from a search; each search sets id
    // first, so a break reports the failing one.
    missingId: {
      id = R.id.general_settings_checkbox;
      SwitchMaterial generalSettingsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsCheckbox == null) {
        break missingId;
      }

      id = R.id.general_settings_checkbox_footer;
      MaterialTextView generalSettingsCheckboxFooter = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsCheckboxFooter == null) {
        break missingId;
      }

      id = R.id.general_settings_checkbox_footer_divider;
      View generalSettingsCheckboxFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsCheckboxFooterDivider == null) {
        break missingId;
      }
      // Each DividerBinding.bind call runs only after its own view was found.
      DividerBinding binding_generalSettingsCheckboxFooterDivider = DividerBinding.bind(generalSettingsCheckboxFooterDivider);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      DividerBinding binding_topDivider = DividerBinding.bind(topDivider);

      return new NotificationSettingsCheckboxBinding((CoordinatorLayout) rootView,
          generalSettingsCheckbox, generalSettingsCheckboxFooter,
          binding_generalSettingsCheckboxFooterDivider, binding_topDivider);
    }
    // If the footer divider is missing after the switch and footer were found, id holds
    // R.id.general_settings_checkbox_footer_divider and topDivider is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
