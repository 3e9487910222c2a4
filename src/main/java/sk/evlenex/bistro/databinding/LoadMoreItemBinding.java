/*
 * Binds the load_more_item layout: a FrameLayout root containing a description text, a failure
 * container, a progress bar and a retry button. Both inflate overloads route to bind. bind
 * resolves desc, failure, progress and retry in that order and constructs the binding only when
 * all four exist. Otherwise it throws with the name of the first missing ID.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class LoadMoreItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final LinearLayout failure;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton retry;

  private LoadMoreItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView desc,
      @NonNull LinearLayout failure, @NonNull ProgressBar progress, @NonNull MaterialButton retry) {
    this.rootView = rootView;
    this.desc = desc;
    this.failure = failure;
    this.progress = progress;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the root's layout parameters; the view is only attached to it below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.load_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Any break from this block skips the constructor call and reaches the throw with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.desc;
      // The generic result is cast to the declared local type on assignment, so a view of another
      // class under this ID throws ClassCastException rather than the missing-view exception.
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.failure;
      LinearLayout failure = ViewBindings.findChildViewById(rootView, id);
      if (failure == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; desc, failure, progress and retry have
      // distinct types, so a swap would not compile.
      return new LoadMoreItemBinding((FrameLayout) rootView, desc, failure, progress, retry);
    }
    // Example: if desc, failure and progress are found but retry is not, id equals R.id.retry when
    // the block is left, and the message is "Missing required view with ID: " followed by that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
