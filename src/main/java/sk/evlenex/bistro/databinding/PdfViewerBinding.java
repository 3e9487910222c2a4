/*
 * Binds the pdf_viewer layout: a FrameLayout root, also exposed as pdfRoot, and the page_number
 * MaterialTextView inside it. bind looks up the page number first and casts the root afterwards,
 * so a missing child is reported before the root's type is checked.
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

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView pageNumber;

  /**
   * The same view as rootView, taken from the root by a cast, because findChildViewById never
   * matches the root itself.
   */
  @NonNull
  public final FrameLayout pdfRoot;

  private PdfViewerBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView pageNumber,
      @NonNull FrameLayout pdfRoot) {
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
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_number;
      // id holds R.id.page_number before the lookup, so a null result can be named in the
      // exception below.
      MaterialTextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      // Unlike the lookups, this cast cannot yield null; a root of another type throws a
      // ClassCastException instead.
      FrameLayout pdfRoot = (FrameLayout) rootView;

      return new PdfViewerBinding((FrameLayout) rootView, pageNumber, pdfRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
