/*
 * Gives typed access to the single text view of the notification_settings_none layout, so callers
 * need no lookups of their own. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the child by id and builds the immutable holder, and it can also be called on a
 * view that was inflated elsewhere.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class NotificationSettingsNoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView generalSettingsNoneText;

  private NotificationSettingsNoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView generalSettingsNoneText) {
    this.rootView = rootView;
    this.generalSettingsNoneText = generalSettingsNoneText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters; the addView below
    // does the attaching, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_settings_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsNoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.general_settings_none_text;
      MaterialTextView generalSettingsNoneText = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsNoneText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout, even when
      // the child was found.
      return new NotificationSettingsNoneBinding((CoordinatorLayout) rootView,
          generalSettingsNoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
