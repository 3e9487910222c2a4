/*
 * Binds the google3dsecure layout, a ConstraintLayout root holding one WebView, to a typed field.
 * The inflate overloads pass the new root to bind, which checks the single child directly and
 * throws a NullPointerException naming its id if it is missing.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.evlenex.bistro.R;

public final class Google3dsecureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final  WebView webview;

  private Google3dsecureBinding(ConstraintLayout rootView, WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
   public ConstraintLayout getRoot() {
    return rootView;
  }

   public static Google3dsecureBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   public static Google3dsecureBinding inflate( LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // Returns the layout root rather than the parent, because attachment waits for the addView
     // below. That call runs only when attachToParent is true.
     View root = inflater.inflate(R.layout.google3dsecure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   public static Google3dsecureBinding bind( View rootView) {
     WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
    if (webview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.webview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only reached with a non-null webview. The unchecked cast requires the layout root to be a
    // ConstraintLayout.
    return new Google3dsecureBinding((ConstraintLayout) rootView, webview);
  }
}
