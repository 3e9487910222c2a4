/*
 * Holds the three text views of an additions_header row, showing a name, a maximum count and a
 * required marker, plus its LinearLayout root. Both inflate overloads create the row and hand it
 * to bind; bind looks up the three children by id in a fixed order and builds the holder only when
 * all are found.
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

public final class AdditionsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView headerMaxCount;

  @NonNull
  public final MaterialTextView headerName;

  @NonNull
  public final MaterialTextView headerRequired;

  /**
   * Private, so every instance comes from bind with all three views already checked for null.
   */
  private AdditionsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView headerMaxCount, @NonNull MaterialTextView headerName,
      @NonNull MaterialTextView headerRequired) {
    this.rootView = rootView;
    this.headerMaxCount = headerMaxCount;
    this.headerName = headerName;
    this.headerRequired = headerRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation so that inflate returns the header row
    // itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.additions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go max count, name, required; if both header_name and header_required are absent,
    // the break after header_name leaves id holding R.id.header_name, so only that one is
    // reported.
    missingId: {
      id = R.id.header_max_count;
      MaterialTextView headerMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (headerMaxCount == null) {
        break missingId;
      }

      id = R.id.header_name;
      MaterialTextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.header_required;
      MaterialTextView headerRequired = ViewBindings.findChildViewById(rootView, id);
      if (headerRequired == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all lookups, so a root of the wrong type throws a
      // ClassCastException here rather than reaching the missing-view message.
      return new AdditionsHeaderBinding((LinearLayout) rootView, headerMaxCount, headerName,
          headerRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
