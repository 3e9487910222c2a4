/*
 * Wraps the view tree of the user_user_more_information_contacts layout under a LinearLayout root:
 * three LinearLayout containers, two MaterialTextView labels, and a toolbar whose views are
 * reached through a nested ToolbarHomeBinding. The inflate overloads create the tree and pass it
 * to bind, which checks each child in field order and builds the object only when all six are
 * present. Fields are final and public, so callers read the views directly and cannot replace
 * them.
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

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class UserUserMoreInformationContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactsAzetRegisterWeb;

  @NonNull
  public final LinearLayout contactsSupportChat;

  @NonNull
  public final LinearLayout contactsSupportEmail;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView textView7;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  /**
   * Kept private so that instances exist only after bind has confirmed every argument was found.
   */
  private UserUserMoreInformationContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactsAzetRegisterWeb, @NonNull LinearLayout contactsSupportChat,
      @NonNull LinearLayout contactsSupportEmail, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView textView7, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.contactsAzetRegisterWeb = contactsAzetRegisterWeb;
    this.contactsSupportChat = contactsSupportChat;
    this.contactsSupportEmail = contactsSupportEmail;
    this.textView = textView;
    this.textView7 = textView7;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUserMoreInformationContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root carries no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserUserMoreInformationContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_user_more_information_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUserMoreInformationContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a search returns null the break leaves
    // id naming exactly that view.
    missingId: {
      id = R.id.contacts_azet_register_web;
      LinearLayout contactsAzetRegisterWeb = ViewBindings.findChildViewById(rootView, id);
      if (contactsAzetRegisterWeb == null) {
        break missingId;
      }

      id = R.id.contacts_support_chat;
      LinearLayout contactsSupportChat = ViewBindings.findChildViewById(rootView, id);
      if (contactsSupportChat == null) {
        break missingId;
      }

      id = R.id.contacts_support_email;
      LinearLayout contactsSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactsSupportEmail == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView7;
      MaterialTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; binding a view of another type
      // throws ClassCastException here, after all children were found.
      return new UserUserMoreInformationContactsBinding((LinearLayout) rootView,
          contactsAzetRegisterWeb, contactsSupportChat, contactsSupportEmail, textView, textView7,
          binding_toolbar);
    }
    // For example, if the web row check passes but the chat row is missing, id still holds the
    // contacts_support_chat id, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
