/*
 * Binds the profile_bistro_login layout, a LinearLayout root holding two text inputs along with
 * several text, card and container views, to typed fields. Both inflate overloads end in bind.
 * bind reuses the root itself as loginBistroFields, resolves the six child views by id in a fixed
 * order, and throws with the resource name of the first id it cannot find. The resulting holder is
 * immutable, and its getRoot and loginBistroFields refer to the same LinearLayout.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ProfileBistroLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child view: bind assigns the root view here, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout loginBistroFields;

  @NonNull
  public final MaterialTextView loginBistroForgot;

  @NonNull
  public final MaterialCardView loginBistroLogin;

  @NonNull
  public final MaterialTextView loginBistroMoreOptions;

  @NonNull
  public final TextInputEditText loginBistroNick;

  @NonNull
  public final TextInputEditText loginBistroPassword;

  @NonNull
  public final LinearLayout loginBistroRegister;

  private ProfileBistroLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginBistroFields, @NonNull MaterialTextView loginBistroForgot,
      @NonNull MaterialCardView loginBistroLogin,
      @NonNull MaterialTextView loginBistroMoreOptions, @NonNull TextInputEditText loginBistroNick,
      @NonNull TextInputEditText loginBistroPassword, @NonNull LinearLayout loginBistroRegister) {
    this.rootView = rootView;
    this.loginBistroFields = loginBistroFields;
    this.loginBistroForgot = loginBistroForgot;
    this.loginBistroLogin = loginBistroLogin;
    this.loginBistroMoreOptions = loginBistroMoreOptions;
    this.loginBistroNick = loginBistroNick;
    this.loginBistroPassword = loginBistroPassword;
    this.loginBistroRegister = loginBistroRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBistroLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBistroLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. The manual addView
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_bistro_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBistroLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below. Only a run in which all six
    // lookups succeed reaches the return.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-id check. The same reference is also passed as the root below.
      LinearLayout loginBistroFields = (LinearLayout) rootView;

      id = R.id.login_bistro_forgot;
      MaterialTextView loginBistroForgot = ViewBindings.findChildViewById(rootView, id);
      if (loginBistroForgot == null) {
        break missingId;
      }

      id = R.id.login_bistro_login;
      MaterialCardView loginBistroLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginBistroLogin == null) {
        break missingId;
      }

      // This id uses a different naming form from its neighbours. A rename in the layout must be
      // matched here, or the lookup returns null and bind throws.
      id = R.id.loginBistroMoreOptions;
      MaterialTextView loginBistroMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (loginBistroMoreOptions == null) {
        break missingId;
      }

      id = R.id.login_bistro_nick;
      TextInputEditText loginBistroNick = ViewBindings.findChildViewById(rootView, id);
      if (loginBistroNick == null) {
        break missingId;
      }

      id = R.id.login_bistro_password;
      TextInputEditText loginBistroPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginBistroPassword == null) {
        break missingId;
      }

      id = R.id.login_bistro_register;
      LinearLayout loginBistroRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginBistroRegister == null) {
        break missingId;
      }

      return new ProfileBistroLoginBinding((LinearLayout) rootView, loginBistroFields,
          loginBistroForgot, loginBistroLogin, loginBistroMoreOptions, loginBistroNick,
          loginBistroPassword, loginBistroRegister);
    }
    // id still holds the last id tried, so the message names the first view that was not found.
    // For example, if the password field is absent, the nick has already been found and the
    // register lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
