/*
 * Wraps the profile_unlogged layout in one object holding a typed reference to each view it names,
 * so callers reach them as fields instead of repeated findViewById calls. Either inflate overload
 * builds the view tree and passes its root to bind, and bind can also be called directly on a tree
 * that is already inflated. bind looks each required view up under the root and hands the two
 * included sub-layouts to their own binding classes. It builds an instance only when every lookup
 * succeeds, so no field of a returned binding is null.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ProfileUnloggedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * CoordinatorLayout, so any other root type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding for the included view with id bistro, not the raw view, so the views inside
   * that sub-layout are reached through it.
   */
  @NonNull
  public final ProfileBistroLoginBinding bistro;

  @NonNull
  public final MaterialTextView loginBistroRecaptcha;

  @NonNull
  public final MaterialTextView loginBistroTerms;

  /**
   * Like bistro, a nested binding built from the view found under id loginButtons.
   */
  @NonNull
  public final LoginButtonsBinding loginButtons;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ScrollView loginScroll;

  @NonNull
  public final View loginSpace;

  @NonNull
  public final MaterialTextView profileTitle;

  /**
   * The same object as rootView; bind assigns it from the root cast instead of from a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout profileUnlogged;

  @NonNull
  public final ImageView profileUnloggedInfo;

  @NonNull
  public final ImageView profileUnloggedSettings;

  @NonNull
  public final View profileUnloggedToolbar;

  @NonNull
  public final ImageView profileUserAvatar;

  @NonNull
  public final MaterialCardView profileUserMessage;

  @NonNull
  public final MaterialTextView profileUserMessageUnread;

  @NonNull
  public final MaterialTextView profileUserName;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every field once
   * all lookups have succeeded.
   */
  private ProfileUnloggedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProfileBistroLoginBinding bistro, @NonNull MaterialTextView loginBistroRecaptcha,
      @NonNull MaterialTextView loginBistroTerms, @NonNull LoginButtonsBinding loginButtons,
      @NonNull LinearLayout loginLayout, @NonNull ScrollView loginScroll, @NonNull View loginSpace,
      @NonNull MaterialTextView profileTitle, @NonNull CoordinatorLayout profileUnlogged,
      @NonNull ImageView profileUnloggedInfo, @NonNull ImageView profileUnloggedSettings,
      @NonNull View profileUnloggedToolbar, @NonNull ImageView profileUserAvatar,
      @NonNull MaterialCardView profileUserMessage,
      @NonNull MaterialTextView profileUserMessageUnread,
      @NonNull MaterialTextView profileUserName) {
    this.rootView = rootView;
    this.bistro = bistro;
    this.loginBistroRecaptcha = loginBistroRecaptcha;
    this.loginBistroTerms = loginBistroTerms;
    this.loginButtons = loginButtons;
    this.loginLayout = loginLayout;
    this.loginScroll = loginScroll;
    this.loginSpace = loginSpace;
    this.profileTitle = profileTitle;
    this.profileUnlogged = profileUnlogged;
    this.profileUnloggedInfo = profileUnloggedInfo;
    this.profileUnloggedSettings = profileUnloggedSettings;
    this.profileUnloggedToolbar = profileUnloggedToolbar;
    this.profileUserAvatar = profileUserAvatar;
    this.profileUserMessage = profileUserMessage;
    this.profileUserMessageUnread = profileUserMessageUnread;
    this.profileUserName = profileUserName;
  }

  /**
   * Returns the same CoordinatorLayout that is also exposed as profileUnlogged.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree stays detached until the caller adds getRoot() to a
   * container.
   */
  @NonNull
  public static ProfileUnloggedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUnloggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without attaching, and keeps the returned view the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.profile_unlogged, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileUnloggedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup leave with one break. id always holds the id last
    // tried, so the code after the block reports exactly the view that was missing; lookups run in
    // the order written and stop at the first miss.
    missingId: {
      id = R.id.bistro;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has this id.
      View bistro = ViewBindings.findChildViewById(rootView, id);
      if (bistro == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the next lookup runs.
      ProfileBistroLoginBinding bindingBistro = ProfileBistroLoginBinding.bind(bistro);

      id = R.id.loginBistroRecaptcha;
      MaterialTextView loginBistroRecaptcha = ViewBindings.findChildViewById(rootView, id);
      if (loginBistroRecaptcha == null) {
        break missingId;
      }

      id = R.id.loginBistroTerms;
      MaterialTextView loginBistroTerms = ViewBindings.findChildViewById(rootView, id);
      if (loginBistroTerms == null) {
        break missingId;
      }

      id = R.id.loginButtons;
      View loginButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginButtons == null) {
        break missingId;
      }
      LoginButtonsBinding bindingLoginButtons = LoginButtonsBinding.bind(loginButtons);

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_scroll;
      ScrollView loginScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
        break missingId;
      }

      id = R.id.login_space;
      View loginSpace = ViewBindings.findChildViewById(rootView, id);
      if (loginSpace == null) {
        break missingId;
      }

      id = R.id.profile_title;
      MaterialTextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      // No lookup here: the root itself is used.
      CoordinatorLayout profileUnlogged = (CoordinatorLayout) rootView;

      id = R.id.profile_unlogged_info;
      ImageView profileUnloggedInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileUnloggedInfo == null) {
        break missingId;
      }

      id = R.id.profile_unlogged_settings;
      ImageView profileUnloggedSettings = ViewBindings.findChildViewById(rootView, id);
      if (profileUnloggedSettings == null) {
        break missingId;
      }

      id = R.id.profile_unlogged_toolbar;
      View profileUnloggedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileUnloggedToolbar == null) {
        break missingId;
      }

      id = R.id.profile_user_avatar;
      ImageView profileUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAvatar == null) {
        break missingId;
      }

      id = R.id.profile_user_message;
      MaterialCardView profileUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (profileUserMessage == null) {
        break missingId;
      }

      id = R.id.profile_user_message_unread;
      MaterialTextView profileUserMessageUnread = ViewBindings.findChildViewById(rootView, id);
      if (profileUserMessageUnread == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      MaterialTextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      return new ProfileUnloggedBinding((CoordinatorLayout) rootView, bindingBistro,
          loginBistroRecaptcha, loginBistroTerms, bindingLoginButtons, loginLayout, loginScroll,
          loginSpace, profileTitle, profileUnlogged, profileUnloggedInfo, profileUnloggedSettings,
          profileUnloggedToolbar, profileUserAvatar, profileUserMessage, profileUserMessageUnread,
          profileUserName);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if
    // login_layout were absent, the five lookups before it succeed, the break leaves id at
    // R.id.login_layout, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
