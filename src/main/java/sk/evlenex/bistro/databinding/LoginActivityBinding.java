/*
 * Gives typed, non-null access to the views of the login_activity layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * every required child by ID, wraps the included sub-layouts in their own binding classes, and
 * only then calls the private constructor. If any lookup comes back null, bind stops there and
 * throws with the resource name of the missing ID, so a returned instance has every field set.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * The inflated or supplied root; getRoot returns it, and loginRoot refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by ProfileBistroLoginBinding.bind from the child found under R.id.bistroLoginLayout,
   * rather than holding the raw View.
   */
  @NonNull
  public final ProfileBistroLoginBinding bistroLoginLayout;

  @NonNull
  public final MaterialTextView loginBistroRecaptcha;

  @NonNull
  public final MaterialTextView loginBistroTerms;

  @NonNull
  public final LoginButtonsBinding loginButtonsLayout;

  @NonNull
  public final LinearLayout loginDescription;

  /**
   * The root view itself, cast in bind, not a separate child found by ID.
   */
  @NonNull
  public final CoordinatorLayout loginRoot;

  @NonNull
  public final TableLayout onboardingBenefits;

  @NonNull
  public final MaterialTextView onboardingLoginTitle;

  @NonNull
  public final MaterialTextView onboardingTitle;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  @NonNull
  public final MaterialTextView withoutLogin;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LoginActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProfileBistroLoginBinding bistroLoginLayout,
      @NonNull MaterialTextView loginBistroRecaptcha, @NonNull MaterialTextView loginBistroTerms,
      @NonNull LoginButtonsBinding loginButtonsLayout, @NonNull LinearLayout loginDescription,
      @NonNull CoordinatorLayout loginRoot, @NonNull TableLayout onboardingBenefits,
      @NonNull MaterialTextView onboardingLoginTitle, @NonNull MaterialTextView onboardingTitle,
      @NonNull ToolbarHomeBinding toolbar, @NonNull MaterialTextView withoutLogin) {
    this.rootView = rootView;
    this.bistroLoginLayout = bistroLoginLayout;
    this.loginBistroRecaptcha = loginBistroRecaptcha;
    this.loginBistroTerms = loginBistroTerms;
    this.loginButtonsLayout = loginButtonsLayout;
    this.loginDescription = loginDescription;
    this.loginRoot = loginRoot;
    this.onboardingBenefits = onboardingBenefits;
    this.onboardingLoginTitle = onboardingLoginTitle;
    this.onboardingTitle = onboardingTitle;
    this.toolbar = toolbar;
    this.withoutLogin = withoutLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to the attachToParent flag below; with that flag
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id naming the first missing view; lookups run in field order and stop at the first
    // failure.
    missingId: {
      id = R.id.bistroLoginLayout;
      // A null result means no descendant has this ID; the result is also cast to the declared
      // variable type, so a view of another class throws ClassCastException instead of breaking
      // out.
      View bistroLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (bistroLoginLayout == null) {
        break missingId;
      }
      ProfileBistroLoginBinding binding_bistroLoginLayout = ProfileBistroLoginBinding.bind(bistroLoginLayout);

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

      id = R.id.loginButtonsLayout;
      View loginButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonsLayout == null) {
        break missingId;
      }
      LoginButtonsBinding binding_loginButtonsLayout = LoginButtonsBinding.bind(loginButtonsLayout);

      id = R.id.login_description;
      LinearLayout loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, before the
      // remaining lookups run.
      CoordinatorLayout loginRoot = (CoordinatorLayout) rootView;

      id = R.id.onboarding_benefits;
      TableLayout onboardingBenefits = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBenefits == null) {
        break missingId;
      }

      id = R.id.onboarding_login_title;
      MaterialTextView onboardingLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      MaterialTextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      id = R.id.without_login;
      MaterialTextView withoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (withoutLogin == null) {
        break missingId;
      }

      return new LoginActivityBinding((CoordinatorLayout) rootView, binding_bistroLoginLayout,
          loginBistroRecaptcha, loginBistroTerms, binding_loginButtonsLayout, loginDescription,
          loginRoot, onboardingBenefits, onboardingLoginTitle, onboardingTitle, binding_toolbar,
          withoutLogin);
    }
    // Turns the numeric ID into its resource name; for example, a missing without_login view
    // yields a message ending in id/without_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
