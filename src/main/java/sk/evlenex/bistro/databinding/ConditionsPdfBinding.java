/*
 * Binds the conditions_pdf layout, a FrameLayout holding a page_number text view. bind finds that
 * text view and exposes the root twice, through getRoot() and as pdfRoot, so both refer to one
 * object. A missing page_number ends binding with a NullPointerException naming the ID.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ConditionsPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView pageNumber;

  /**
   * Same FrameLayout instance as rootView, so changes made through either reference affect the
   * same view.
   */
  @NonNull
  public final FrameLayout pdfRoot;

  private ConditionsPdfBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView pageNumber, @NonNull FrameLayout pdfRoot) {
    this.rootView = rootView;
    this.pageNumber = pageNumber;
    this.pdfRoot = pdfRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionsPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionsPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root itself is returned; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.conditions_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionsPdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_number;
      MaterialTextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      // No lookup is needed, because this field is the root itself, cast once more.
      FrameLayout pdfRoot = (FrameLayout) rootView;

      return new ConditionsPdfBinding((FrameLayout) rootView, pageNumber, pdfRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
