/*
 * Holds typed references to the login_buttons layout: a LinearLayout root with three card buttons
 * and a register row. inflate builds the tree and calls bind, which checks each required child by
 * ID in order and throws on the first one that is missing, so the private constructor only ever
 * receives non-null views.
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

import com.google.android.material.card.MaterialCardView;

import sk.evlenex.bistro.R;

public final class LoginButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout loginButtons;

  @NonNull
  public final MaterialCardView loginButtonsAzet;

  @NonNull
  public final MaterialCardView loginButtonsBistro;

  @NonNull
  public final MaterialCardView loginButtonsFacebook;

  @NonNull
  public final LinearLayout loginRegister;

  private LoginButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loginButtons,
      @NonNull MaterialCardView loginButtonsAzet, @NonNull MaterialCardView loginButtonsBistro,
      @NonNull MaterialCardView loginButtonsFacebook, @NonNull LinearLayout loginRegister) {
    this.rootView = rootView;
    this.loginButtons = loginButtons;
    this.loginButtonsAzet = loginButtonsAzet;
    this.loginButtonsBistro = loginButtonsBistro;
    this.loginButtonsFacebook = loginButtonsFacebook;
    this.loginRegister = loginRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; addView attaches the root only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.login_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself needs no ID, so this cast runs before any lookup, and a root that is not a
      // LinearLayout fails with ClassCastException.
      LinearLayout loginButtons = (LinearLayout) rootView;

      id = R.id.login_buttons_azet;
      MaterialCardView loginButtonsAzet = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonsAzet == null) {
        break missingId;
      }

      id = R.id.login_buttons_bistro;
      MaterialCardView loginButtonsBistro = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonsBistro == null) {
        break missingId;
      }

      id = R.id.login_buttons_facebook;
      MaterialCardView loginButtonsFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonsFacebook == null) {
        break missingId;
      }

      id = R.id.login_register;
      LinearLayout loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      return new LoginButtonsBinding((LinearLayout) rootView, loginButtons, loginButtonsAzet,
          loginButtonsBistro, loginButtonsFacebook, loginRegister);
    }
    // id still holds the ID of the view that was not found; if the three cards pass but
    // login_register is missing, the message names id/login_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
