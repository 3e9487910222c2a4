/*
 * Binds the profile_logged layout, whose CoordinatorLayout root holds an avatar, a name text, a
 * toolbar view, a background frame, a bottom sheet and twelve repeated item rows. The rows and the
 * bottom sheet are included sub-layouts. bind finds each of their container views by id and hands
 * it to that sub-layout's own bind, so the holder exposes nested binding objects rather than raw
 * views. Lookups and nested binds run in field order. The first missing id, whether here or inside
 * a nested bind, ends the call with an exception. ProfileLoginSwitcherBinding builds this holder
 * from its logged child.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class ProfileLoggedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fakeBackground;

  /**
   * Nested holder for the bottom sheet include; its own fields reach that sheet's three rows.
   */
  @NonNull
  public final ProfileSuggestionBottomsheetBinding profileBottomSheet;

  /**
   * Same object as rootView; bind assigns it from the root.
   */
  @NonNull
  public final CoordinatorLayout profileLogged;

  /**
   * Each ProfileUserItemBinding field wraps one included row. All twelve share that type, so a
   * row's inner views are reached through the nested holder, not through ids on this class.
   */
  @NonNull
  public final ProfileUserItemBinding profileLoggedAddress;

  @NonNull
  public final ProfileUserItemBinding profileLoggedCard;

  @NonNull
  public final ProfileUserItemBinding profileLoggedCustomerSupport;

  @NonNull
  public final ProfileUserItemBinding profileLoggedMessages;

  @NonNull
  public final ProfileUserItemBinding profileLoggedMore;

  @NonNull
  public final ProfileUserItemBinding profileLoggedOrders;

  @NonNull
  public final ProfileUserItemBinding profileLoggedProfile;

  @NonNull
  public final ProfileUserItemBinding profileLoggedRecommend;

  @NonNull
  public final ProfileUserItemBinding profileLoggedScpVoucher;

  @NonNull
  public final ProfileUserItemBinding profileLoggedSettings;

  @NonNull
  public final ProfileUserItemBinding profileLoggedSuggestion;

  /**
   * Kept as a plain View: bind checks that it exists but wraps it in no nested binding and casts
   * it to nothing.
   */
  @NonNull
  public final View profileLoggedToolbar;

  @NonNull
  public final ProfileUserItemBinding profileLoggedVoucher;

  /**
   * The lookup's generic return type lets this assignment compile without a cast. A view of
   * another class under this id therefore fails at runtime with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView profileUserAvatar;

  @NonNull
  public final MaterialTextView profileUserName;

  /**
   * Private; only bind calls it, after every lookup and nested bind has succeeded, so no field is
   * ever null.
   */
  private ProfileLoggedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fakeBackground,
      @NonNull ProfileSuggestionBottomsheetBinding profileBottomSheet,
      @NonNull CoordinatorLayout profileLogged, @NonNull ProfileUserItemBinding profileLoggedAddress,
      @NonNull ProfileUserItemBinding profileLoggedCard,
      @NonNull ProfileUserItemBinding profileLoggedCustomerSupport,
      @NonNull ProfileUserItemBinding profileLoggedMessages,
      @NonNull ProfileUserItemBinding profileLoggedMore,
      @NonNull ProfileUserItemBinding profileLoggedOrders,
      @NonNull ProfileUserItemBinding profileLoggedProfile,
      @NonNull ProfileUserItemBinding profileLoggedRecommend,
      @NonNull ProfileUserItemBinding profileLoggedScpVoucher,
      @NonNull ProfileUserItemBinding profileLoggedSettings,
      @NonNull ProfileUserItemBinding profileLoggedSuggestion, @NonNull View profileLoggedToolbar,
      @NonNull ProfileUserItemBinding profileLoggedVoucher,
      @NonNull SimpleDraweeView profileUserAvatar, @NonNull MaterialTextView profileUserName) {
    this.rootView = rootView;
    this.fakeBackground = fakeBackground;
    this.profileBottomSheet = profileBottomSheet;
    this.profileLogged = profileLogged;
    this.profileLoggedAddress = profileLoggedAddress;
    this.profileLoggedCard = profileLoggedCard;
    this.profileLoggedCustomerSupport = profileLoggedCustomerSupport;
    this.profileLoggedMessages = profileLoggedMessages;
    this.profileLoggedMore = profileLoggedMore;
    this.profileLoggedOrders = profileLoggedOrders;
    this.profileLoggedProfile = profileLoggedProfile;
    this.profileLoggedRecommend = profileLoggedRecommend;
    this.profileLoggedScpVoucher = profileLoggedScpVoucher;
    this.profileLoggedSettings = profileLoggedSettings;
    this.profileLoggedSuggestion = profileLoggedSuggestion;
    this.profileLoggedToolbar = profileLoggedToolbar;
    this.profileLoggedVoucher = profileLoggedVoucher;
    this.profileUserAvatar = profileUserAvatar;
    this.profileUserName = profileUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives this layout's root. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.profile_logged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoggedBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup so the throw below can name it.
    int id;
    missingId: {
      id = R.id.fake_background;
      // findChildViewById is generic, so each assignment casts the found view to the declared
      // type. A view of the wrong class under a matching id throws ClassCastException rather than
      // the missing-id error.
      FrameLayout fakeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fakeBackground == null) {
        break missingId;
      }

      id = R.id.profile_bottomSheet;
      // Looked up as a plain View because it is only the container of an included layout. Its
      // typed contents come from the nested bind on the next step.
      View profileBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheet == null) {
        break missingId;
      }
      // ProfileSuggestionBottomsheetBinding.bind casts this view to LinearLayout and looks up its
      // three rows. If one is absent, that method throws its own NullPointerException, which
      // leaves this method before any later lookup.
      ProfileSuggestionBottomsheetBinding binding_profileBottomSheet = ProfileSuggestionBottomsheetBinding.bind(profileBottomSheet);

      // The root doubles as the profileLogged field. Because the cast sits mid-sequence, a root
      // that is not a CoordinatorLayout fails here, after the first two children have already been
      // resolved.
      CoordinatorLayout profileLogged = (CoordinatorLayout) rootView;

      id = R.id.profile_logged_address;
      View profileLoggedAddress = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedAddress == null) {
        break missingId;
      }
      // Every row follows the same two steps: a null check on the container, then the nested bind.
      // The nested bind can throw on its own for ids inside the row.
      ProfileUserItemBinding binding_profileLoggedAddress = ProfileUserItemBinding.bind(profileLoggedAddress);

      id = R.id.profile_logged_card;
      View profileLoggedCard = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedCard == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedCard = ProfileUserItemBinding.bind(profileLoggedCard);

      id = R.id.profile_logged_customer_support;
      View profileLoggedCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedCustomerSupport == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedCustomerSupport = ProfileUserItemBinding.bind(profileLoggedCustomerSupport);

      id = R.id.profile_logged_messages;
      View profileLoggedMessages = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedMessages == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedMessages = ProfileUserItemBinding.bind(profileLoggedMessages);

      id = R.id.profile_logged_more;
      View profileLoggedMore = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedMore == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedMore = ProfileUserItemBinding.bind(profileLoggedMore);

      id = R.id.profile_logged_orders;
      View profileLoggedOrders = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedOrders == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedOrders = ProfileUserItemBinding.bind(profileLoggedOrders);

      id = R.id.profile_logged_profile;
      View profileLoggedProfile = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedProfile == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedProfile = ProfileUserItemBinding.bind(profileLoggedProfile);

      id = R.id.profile_logged_recommend;
      View profileLoggedRecommend = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedRecommend == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedRecommend = ProfileUserItemBinding.bind(profileLoggedRecommend);

      id = R.id.profile_logged_scp_voucher;
      View profileLoggedScpVoucher = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedScpVoucher == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedScpVoucher = ProfileUserItemBinding.bind(profileLoggedScpVoucher);

      id = R.id.profile_logged_settings;
      View profileLoggedSettings = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedSettings == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedSettings = ProfileUserItemBinding.bind(profileLoggedSettings);

      id = R.id.profile_logged_suggestion;
      View profileLoggedSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedSuggestion == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedSuggestion = ProfileUserItemBinding.bind(profileLoggedSuggestion);

      // The toolbar is checked only for presence; no nested binding is built for it.
      id = R.id.profile_logged_toolbar;
      View profileLoggedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedToolbar == null) {
        break missingId;
      }

      id = R.id.profile_logged_voucher;
      View profileLoggedVoucher = ViewBindings.findChildViewById(rootView, id);
      if (profileLoggedVoucher == null) {
        break missingId;
      }
      ProfileUserItemBinding binding_profileLoggedVoucher = ProfileUserItemBinding.bind(profileLoggedVoucher);

      id = R.id.profile_user_avatar;
      SimpleDraweeView profileUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAvatar == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      MaterialTextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many parameters
      // share the ProfileUserItemBinding type, so swapping two of them would still compile but
      // would attach the wrong row to a field.
      return new ProfileLoggedBinding((CoordinatorLayout) rootView, fakeBackground,
          binding_profileBottomSheet, profileLogged, binding_profileLoggedAddress,
          binding_profileLoggedCard, binding_profileLoggedCustomerSupport,
          binding_profileLoggedMessages, binding_profileLoggedMore, binding_profileLoggedOrders,
          binding_profileLoggedProfile, binding_profileLoggedRecommend,
          binding_profileLoggedScpVoucher, binding_profileLoggedSettings,
          binding_profileLoggedSuggestion, profileLoggedToolbar, binding_profileLoggedVoucher,
          profileUserAvatar, profileUserName);
    }
    // Only ids checked in this method reach here; a missing id inside a nested row or sheet is
    // reported by that binding's bind. For example, if profile_logged_voucher is absent, the
    // toolbar has already been found and the avatar and name lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
