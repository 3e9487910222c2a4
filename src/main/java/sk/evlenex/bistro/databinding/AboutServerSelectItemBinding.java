/*
 * Holds the title text view of one about_server_select_item row together with its LinearLayout
 * root. inflate creates the row and hands it to bind, and bind finds the title by id and fails
 * fast if it is absent, so a holder always has both references set.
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

public final class AboutServerSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView serverTitle;

  private AboutServerSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView serverTitle) {
    this.rootView = rootView;
    this.serverTitle = serverTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutServerSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutServerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; the view is attached
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.about_server_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutServerSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // When server_title is absent, the break skips the constructor and the exception message ends
    // with that id's resource name.
    missingId: {
      id = R.id.server_title;
      MaterialTextView serverTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverTitle == null) {
        break missingId;
      }

      return new AboutServerSelectItemBinding((LinearLayout) rootView, serverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
