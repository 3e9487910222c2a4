/*
 * Binds the inapp_browser layout: a LinearLayout root holding a WebView and an included toolbar,
 * which gets its own ToolbarHomeBinding. Both inflate overloads funnel into bind. bind looks up
 * each child by ID in a fixed order and builds the binding only when every child is found.
 * Otherwise it throws a NullPointerException with the resource name of the first ID that was
 * missing.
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

public final class InappBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView inappBrowser;

  /**
   * Nested binding built by ToolbarHomeBinding.bind from the view found under R.id.toolbar, not by
   * inflating the toolbar layout again.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private InappBrowserBinding(@NonNull LinearLayout rootView, @NonNull WebView inappBrowser,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.inappBrowser = inappBrowser;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching happens by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.inapp_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappBrowserBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so
    // lookups stop at the first missing view.
    missingId: {
      id = R.id.inapp_browser;
      WebView inappBrowser = ViewBindings.findChildViewById(rootView, id);
      if (inappBrowser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new InappBrowserBinding((LinearLayout) rootView, inappBrowser, binding_toolbar);
    }
    // For example, if the WebView is absent, id still equals R.id.inapp_browser and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
