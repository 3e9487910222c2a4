/*
 * Inflates or binds the profile edit layout and keeps typed references to its required views.
 * inflate builds the tree from R.layout.user_user_profile_edit and hands it to bind. bind looks up
 * each view by id in a fixed order, binds the included toolbar through ToolbarHomeBinding, and
 * builds the holder only when every lookup succeeded. The first missing id ends the lookups and is
 * named in a NullPointerException. All fields are final and are set once in the private
 * constructor, so a binding always refers to a single inflated tree.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

/**
 * Views of the profile edit screen: the included toolbar, the name, email and phone fields in a
 * scroll view, the Bistro login phone info and the account removal link. content hosts snackbars.
 */
public final class UserUserProfileEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bistroInfo;

  @NonNull
  public final MaterialTextView bistroLoginPhone;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText firstname;

  @NonNull
  public final TextInputEditText lastname;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final MaterialTextView removeUser;

  @NonNull
  public final ScrollView scroll;

  /**
   * A nested binding rather than a view: its root is the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * Private, so instances come only from bind after every view has been found and none of the
   * fields is null.
   */
  private UserUserProfileEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bistroInfo, @NonNull MaterialTextView bistroLoginPhone,
      @NonNull CoordinatorLayout content, @NonNull TextInputEditText email,
      @NonNull TextInputEditText firstname, @NonNull TextInputEditText lastname,
      @NonNull TextInputEditText phone, @NonNull MaterialTextView removeUser,
      @NonNull ScrollView scroll, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.bistroInfo = bistroInfo;
    this.bistroLoginPhone = bistroLoginPhone;
    this.content = content;
    this.email = email;
    this.firstname = firstname;
    this.lastname = lastname;
    this.phone = phone;
    this.removeUser = removeUser;
    this.scroll = scroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. Attaching is always false here and is done
    // by addView below, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.user_user_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserProfileEditBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // A break jumps past the return to the error at the end. Reaching the return means every view
    // below was found.
    missingId: {
      id = R.id.bistro_info;
      LinearLayout bistroInfo = ViewBindings.findChildViewById(rootView, id);
      if (bistroInfo == null) {
        break missingId;
      }

      id = R.id.bistro_login_phone;
      MaterialTextView bistroLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (bistroLoginPhone == null) {
        break missingId;
      }

      id = R.id.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstname;
      TextInputEditText firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.lastname;
      TextInputEditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.remove_user;
      MaterialTextView removeUser = ViewBindings.findChildViewById(rootView, id);
      if (removeUser == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The toolbar is the root of an included layout; its own views are checked by
      // ToolbarHomeBinding.bind.
      id = R.id.toolbar;
      // Only the included root is looked up here; the views inside the toolbar are left to
      // ToolbarHomeBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new UserUserProfileEditBinding((LinearLayout) rootView, bistroInfo, bistroLoginPhone,
          content, email, firstname, lastname, phone, removeUser, scroll, binding_toolbar);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
