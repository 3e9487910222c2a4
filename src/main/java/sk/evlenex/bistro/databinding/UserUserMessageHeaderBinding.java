/*
 * Binds the user_user_message_header layout: a LinearLayout root plus one MaterialTextView,
 * count_of_message, which bind finds once and keeps in a final field. inflate always routes
 * through bind, so the same missing-view check applies whether the tree was just inflated or
 * supplied by a caller.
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

public final class UserUserMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView countOfMessage;

  private UserUserMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView countOfMessage) {
    this.rootView = rootView;
    this.countOfMessage = countOfMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the root is added to it only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_user_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMessageHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.count_of_message;
      MaterialTextView countOfMessage = ViewBindings.findChildViewById(rootView, id);
      if (countOfMessage == null) {
        break missingId;
      }

      return new UserUserMessageHeaderBinding((LinearLayout) rootView, countOfMessage);
    }
    // Reached only through the break; getResourceName makes the message name the view as
    // "package:id/count_of_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
