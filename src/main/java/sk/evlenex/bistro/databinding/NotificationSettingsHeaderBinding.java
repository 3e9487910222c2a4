/*
 * Holds a typed reference to the notification_settings_header layout, whose CoordinatorLayout root
 * has one required child, an include exposed as BistroHeaderBinding. inflate builds the tree, and
 * bind resolves that one ID, throwing with its resource name if it is absent.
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

import sk.evlenex.bistro.R;

public final class NotificationSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BistroHeaderBinding generalSettingsHeader;

  private NotificationSettingsHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BistroHeaderBinding generalSettingsHeader) {
    this.rootView = rootView;
    this.generalSettingsHeader = generalSettingsHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView adds it only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notification_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always reports general_settings_header.
      id = R.id.general_settings_header;
      View generalSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsHeader == null) {
        break missingId;
      }
      BistroHeaderBinding binding_generalSettingsHeader = BistroHeaderBinding.bind(generalSettingsHeader);

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; the header
      // lookup has already succeeded by then.
      return new NotificationSettingsHeaderBinding((CoordinatorLayout) rootView,
          binding_generalSettingsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
