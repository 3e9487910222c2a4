/*
 * Gives typed access to the views of the onboarding_login layout: a login button, two text views
 * and a FrameLayout container under a CoordinatorLayout root. Both inflate overloads inflate the
 * layout and hand the root to bind. bind finds the four ids in order and either constructs the
 * holder or throws, naming the first id that is absent.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class OnboardingLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton onboardingLoginLogin;

  @NonNull
  public final MaterialTextView onboardingLoginRestaurants;

  @NonNull
  public final MaterialTextView onboardingLoginWithoutLogin;

  /**
   * Held as a plain FrameLayout container; bind adds nothing to it.
   */
  @NonNull
  public final FrameLayout onboardingLoginWlk;

  private OnboardingLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton onboardingLoginLogin,
      @NonNull MaterialTextView onboardingLoginRestaurants,
      @NonNull MaterialTextView onboardingLoginWithoutLogin,
      @NonNull FrameLayout onboardingLoginWlk) {
    this.rootView = rootView;
    this.onboardingLoginLogin = onboardingLoginLogin;
    this.onboardingLoginRestaurants = onboardingLoginRestaurants;
    this.onboardingLoginWithoutLogin = onboardingLoginWithoutLogin;
    this.onboardingLoginWlk = onboardingLoginWlk;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView attaches the root afterwards, so a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.onboarding_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The button is checked first. Because findChildViewById is generic, a view with this id
      // that is not a MaterialButton throws ClassCastException at this assignment instead of
      // yielding null.
      id = R.id.onboarding_login_login;
      MaterialButton onboardingLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginLogin == null) {
        break missingId;
      }

      id = R.id.onboarding_login_restaurants;
      MaterialTextView onboardingLoginRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginRestaurants == null) {
        break missingId;
      }

      id = R.id.onboarding_login_without_login;
      MaterialTextView onboardingLoginWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginWithoutLogin == null) {
        break missingId;
      }

      id = R.id.onboarding_login_wlk;
      FrameLayout onboardingLoginWlk = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginWlk == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a CoordinatorLayout, even
      // though all four children were found.
      return new OnboardingLoginBinding((CoordinatorLayout) rootView, onboardingLoginLogin,
          onboardingLoginRestaurants, onboardingLoginWithoutLogin, onboardingLoginWlk);
    }
    // The name is built from the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
