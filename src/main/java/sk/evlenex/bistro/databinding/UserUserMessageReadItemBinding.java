/*
 * Binds the user_user_message_read_item layout: a LinearLayout root with three MaterialTextViews
 * for date, time and title. inflate hands the tree to bind, which resolves the three children in
 * that order and returns a holder of final references, throwing with the first missing id
 * otherwise.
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

public final class UserUserMessageReadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView time;

  @NonNull
  public final MaterialTextView title;

  private UserUserMessageReadItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView date, @NonNull MaterialTextView time,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMessageReadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMessageReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the root joins parent through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_user_message_read_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMessageReadItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The ids date, time and title are shared R constants, also used by the unread-item binding;
      // only the layout inflated above decides which views are found.
      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UserUserMessageReadItemBinding((LinearLayout) rootView, date, time, title);
    }
    // For example, a tree with date and time but no title leaves id set to R.id.title, and the
    // exception message ends with "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
