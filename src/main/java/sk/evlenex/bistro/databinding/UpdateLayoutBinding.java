/*
 * Wraps the update_layout layout, a LinearLayout root also exposed as notificationRoot, holding an
 * image, a show-more button, a text and a title. bind casts the root first, then looks up the four
 * children in a fixed order and throws naming the first ID not found; both inflate overloads
 * finish in bind.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, since bind casts rootView to fill this field.
   */
  @NonNull
  public final LinearLayout notificationRoot;

  @NonNull
  public final ImageView updateNotificationImage;

  @NonNull
  public final MaterialButton updateShowMoreButton;

  @NonNull
  public final MaterialTextView updateText;

  @NonNull
  public final MaterialTextView updateTitle;

  private UpdateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationRoot, @NonNull ImageView updateNotificationImage,
      @NonNull MaterialButton updateShowMoreButton, @NonNull MaterialTextView updateText,
      @NonNull MaterialTextView updateTitle) {
    this.rootView = rootView;
    this.notificationRoot = notificationRoot;
    this.updateNotificationImage = updateNotificationImage;
    this.updateShowMoreButton = updateShowMoreButton;
    this.updateText = updateText;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, as the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when all children are present.
    LinearLayout notificationRoot = (LinearLayout) rootView;

    int id;
    // Lookups go image, button, text, title; if only update_text is missing, the first two
    // succeed, id is left at R.id.update_text, and the title is never searched for.
    missingId: {
      id = R.id.update_notification_image;
      ImageView updateNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (updateNotificationImage == null) {
        break missingId;
      }

      id = R.id.update_show_more_button;
      MaterialButton updateShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (updateShowMoreButton == null) {
        break missingId;
      }

      id = R.id.update_text;
      MaterialTextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.update_title;
      MaterialTextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      return new UpdateLayoutBinding((LinearLayout) rootView, notificationRoot,
          updateNotificationImage, updateShowMoreButton, updateText, updateTitle);
    }
    // The resource name of whatever id held at the break is appended to the message, so exactly
    // one missing view is reported per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
