/*
 * Inflates or binds a layout made of an included toolbar and a WebView under a LinearLayout root.
 * bind looks up the toolbar first and binds it at once, then looks up the webview. The holder is
 * built only when both exist; otherwise the first missing id is named in a NullPointerException.
 * The toolbar field is a ToolbarHomeBinding rather than a view, so its views are reached through
 * that binding.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.bistro.R;

/**
 * Views of a web page screen: the included toolbar, bound through ToolbarHomeBinding, above the
 * WebView.
 */
public final class WebviewWithToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final WebView webview;

  private WebviewWithToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarHomeBinding toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewWithToolbarBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      // Because the toolbar is checked first, a layout missing both views reports the toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding happens before the webview lookup, so errors inside the toolbar surface before a
      // missing webview is detected.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new WebviewWithToolbarBinding((LinearLayout) rootView, binding_toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
