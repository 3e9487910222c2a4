/*
 * Binds the checkout_user_management layout, which holds two parallel sets of contact views plus
 * an included login section. One set is read-only text views with a logged_user_data container;
 * the other is editable first name, last name, email and phone fields with an unlogged_user_data
 * container. Both inflate overloads go through bind, which looks up the ten children in
 * declaration order and wraps the login include in a CheckoutLoginBinding. Nothing here chooses
 * which set is shown, so callers get both groups and their containers and toggle them themselves.
 * A missing child stops binding with a NullPointerException naming its ID.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class CheckoutUserManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text views for the logged state, filled in by callers; unlike the unlogged fields below, they
   * are not input fields.
   */
  @NonNull
  public final MaterialTextView loggedEmail;

  @NonNull
  public final MaterialTextView loggedName;

  @NonNull
  public final MaterialTextView loggedPhone;

  @NonNull
  public final LinearLayout loggedUserData;

  /**
   * Nested holder for the included login layout; its views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final CheckoutLoginBinding login;

  /**
   * Editable inputs for the unlogged state; reading and checking their text is left to callers.
   */
  @NonNull
  public final TextInputEditText unloggedEmail;

  @NonNull
  public final TextInputEditText unloggedFirstname;

  @NonNull
  public final TextInputEditText unloggedLastname;

  @NonNull
  public final TextInputEditText unloggedPhone;

  @NonNull
  public final LinearLayout unloggedUserData;

  private CheckoutUserManagementBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView loggedEmail, @NonNull MaterialTextView loggedName,
      @NonNull MaterialTextView loggedPhone, @NonNull LinearLayout loggedUserData,
      @NonNull CheckoutLoginBinding login, @NonNull TextInputEditText unloggedEmail,
      @NonNull TextInputEditText unloggedFirstname, @NonNull TextInputEditText unloggedLastname,
      @NonNull TextInputEditText unloggedPhone, @NonNull LinearLayout unloggedUserData) {
    this.rootView = rootView;
    this.loggedEmail = loggedEmail;
    this.loggedName = loggedName;
    this.loggedPhone = loggedPhone;
    this.loggedUserData = loggedUserData;
    this.login = login;
    this.unloggedEmail = unloggedEmail;
    this.unloggedFirstname = unloggedFirstname;
    this.unloggedLastname = unloggedLastname;
    this.unloggedPhone = unloggedPhone;
    this.unloggedUserData = unloggedUserData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout parameters, so the LinearLayout root itself is
    // returned. It is then attached by addView only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.checkout_user_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutUserManagementBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a null result breaks out, the thrown message
    // names the view that failed. For example, with the four logged views present but the login
    // include absent, the message names login, and the five unlogged views after it are never
    // searched.
    missingId: {
      id = R.id.logged_email;
      MaterialTextView loggedEmail = ViewBindings.findChildViewById(rootView, id);
      if (loggedEmail == null) {
        break missingId;
      }

      id = R.id.logged_name;
      MaterialTextView loggedName = ViewBindings.findChildViewById(rootView, id);
      if (loggedName == null) {
        break missingId;
      }

      id = R.id.logged_phone;
      MaterialTextView loggedPhone = ViewBindings.findChildViewById(rootView, id);
      if (loggedPhone == null) {
        break missingId;
      }

      id = R.id.logged_user_data;
      LinearLayout loggedUserData = ViewBindings.findChildViewById(rootView, id);
      if (loggedUserData == null) {
        break missingId;
      }

      id = R.id.login;
      View login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }
      // Runs only once the login view is known to exist, so the nested bind always receives a
      // non-null view; anything it throws propagates out of this method unchanged.
      CheckoutLoginBinding binding_login = CheckoutLoginBinding.bind(login);

      id = R.id.unlogged_email;
      TextInputEditText unloggedEmail = ViewBindings.findChildViewById(rootView, id);
      if (unloggedEmail == null) {
        break missingId;
      }

      id = R.id.unlogged_firstname;
      TextInputEditText unloggedFirstname = ViewBindings.findChildViewById(rootView, id);
      if (unloggedFirstname == null) {
        break missingId;
      }

      id = R.id.unlogged_lastname;
      TextInputEditText unloggedLastname = ViewBindings.findChildViewById(rootView, id);
      if (unloggedLastname == null) {
        break missingId;
      }

      id = R.id.unlogged_phone;
      TextInputEditText unloggedPhone = ViewBindings.findChildViewById(rootView, id);
      if (unloggedPhone == null) {
        break missingId;
      }

      id = R.id.unlogged_user_data;
      LinearLayout unloggedUserData = ViewBindings.findChildViewById(rootView, id);
      if (unloggedUserData == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new CheckoutUserManagementBinding((LinearLayout) rootView, loggedEmail, loggedName,
          loggedPhone, loggedUserData, binding_login, unloggedEmail, unloggedFirstname,
          unloggedLastname, unloggedPhone, unloggedUserData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
