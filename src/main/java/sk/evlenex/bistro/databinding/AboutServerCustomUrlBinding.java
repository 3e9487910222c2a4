/*
 * Holds typed references to the save button and the URL text field of the about_server_custom_url
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, which looks up each
 * child by id and builds an immutable holder, so callers may also bind a view they already have.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import sk.evlenex.bistro.R;

public final class AboutServerCustomUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton customUrlSave;

  @NonNull
  public final TextInputEditText serverUrl;

  private AboutServerCustomUrlBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton customUrlSave, @NonNull TextInputEditText serverUrl) {
    this.rootView = rootView;
    this.customUrlSave = customUrlSave;
    this.serverUrl = serverUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutServerCustomUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutServerCustomUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes inflate return the layout's own root
    // rather than the parent, while the parent still supplies layout parameters; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.about_server_custom_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutServerCustomUrlBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the text field, and the first null leaves the block with id
    // still holding that view's id, so only the first absent view is named in the exception.
    missingId: {
      id = R.id.custom_url_save;
      MaterialButton customUrlSave = ViewBindings.findChildViewById(rootView, id);
      if (customUrlSave == null) {
        break missingId;
      }

      id = R.id.server_url;
      TextInputEditText serverUrl = ViewBindings.findChildViewById(rootView, id);
      if (serverUrl == null) {
        break missingId;
      }

      return new AboutServerCustomUrlBinding((LinearLayout) rootView, customUrlSave, serverUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
