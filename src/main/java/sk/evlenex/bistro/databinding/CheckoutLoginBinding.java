/*
 * Wraps the checkout_login layout, whose root must be a LinearLayout, in an object that holds
 * typed references to its icon, its text and the inner login row. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it stores the views in final
 * fields, so callers reach them without further lookups.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkoutLoginIcon;

  @NonNull
  public final MaterialTextView checkoutLoginText;

  @NonNull
  public final LinearLayout login;

  /**
   * Refers to the same LinearLayout as the root: bind passes the one cast root object for both
   * this field and rootView.
   */
  @NonNull
  public final LinearLayout loginLayout;

  private CheckoutLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkoutLoginIcon, @NonNull MaterialTextView checkoutLoginText,
      @NonNull LinearLayout login, @NonNull LinearLayout loginLayout) {
    this.rootView = rootView;
    this.checkoutLoginIcon = checkoutLoginIcon;
    this.checkoutLoginText = checkoutLoginText;
    this.login = login;
    this.loginLayout = loginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the inflater returns the
   * layout's own root rather than the parent, which is what bind needs. The parent still supplies
   * layout params, and the root is added to it by hand only when attachToParent is true.
   */
  @NonNull
  public static CheckoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutLoginBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.checkout_login_icon;
      ImageView checkoutLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginIcon == null) {
        break missingId;
      }

      id = R.id.checkout_login_text;
      MaterialTextView checkoutLoginText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoginText == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      LinearLayout loginLayout = (LinearLayout) rootView;

      return new CheckoutLoginBinding((LinearLayout) rootView, checkoutLoginIcon,
          checkoutLoginText, login, loginLayout);
    }
    // id still holds the last id tried, so the message names the first child that was not found,
    // in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
