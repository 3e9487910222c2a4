/*
 * Binds the user_user_message_notification layout, whose FrameLayout root holds MaterialTextViews
 * for dismiss, text and title, a SimpleDraweeView image, a ProgressBar and a MaterialButton.
 * inflate passes the new tree to bind, which checks the children in field order and either builds
 * the holder or throws naming the first id not found. Unlike the other children,
 * messageNotificationContent is not searched for: it is the root itself, so that field and
 * getRoot() return the same FrameLayout.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView dismiss;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final FrameLayout messageNotificationContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton showMoreButton;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  private UserUserMessageNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView dismiss, @NonNull SimpleDraweeView image,
      @NonNull FrameLayout messageNotificationContent, @NonNull ProgressBar progress,
      @NonNull MaterialButton showMoreButton, @NonNull MaterialTextView text,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.image = image;
    this.messageNotificationContent = messageNotificationContent;
    this.progress = progress;
    this.showMoreButton = showMoreButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects layout params only; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.user_user_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMessageNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.dismiss;
      MaterialTextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // findChildViewById looks only among the root's descendants, so the root is reused here
      // instead; this field therefore has no missing-id failure path of its own.
      FrameLayout messageNotificationContent = (FrameLayout) rootView;

      // This id comes from the platform's android.R rather than the app's R, so a missing progress
      // view is reported with the framework's resource name, in the "android:id/progress" form.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast twice, here and above for messageNotificationContent; a non-FrameLayout
      // root throws ClassCastException at the first of these casts, after the dismiss and image
      // lookups.
      return new UserUserMessageNotificationBinding((FrameLayout) rootView, dismiss, image,
          messageNotificationContent, progress, showMoreButton, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
