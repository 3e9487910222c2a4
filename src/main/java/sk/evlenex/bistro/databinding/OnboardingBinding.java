/*
 * Gives typed access to the views of the onboarding layout: a ViewPager, a TabLayout, and continue
 * and skip texts under a CoordinatorLayout root. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the four ids in a fixed order and either returns the holder
 * or throws for the first missing one.
 */
package sk.evlenex.bistro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import sk.evlenex.bistro.R;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView onboardingContinue;

  @NonNull
  public final MaterialTextView onboardingSkip;

  /**
   * The tab layout and the pager are only located here; bind does not link the tab layout to the
   * pager.
   */
  @NonNull
  public final TabLayout onboardingTabLayout;

  @NonNull
  public final ViewPager onboardingViewpager;

  private OnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView onboardingContinue, @NonNull MaterialTextView onboardingSkip,
      @NonNull TabLayout onboardingTabLayout, @NonNull ViewPager onboardingViewpager) {
    this.rootView = rootView;
    this.onboardingContinue = onboardingContinue;
    this.onboardingSkip = onboardingSkip;
    this.onboardingTabLayout = onboardingTabLayout;
    this.onboardingViewpager = onboardingViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes only layout parameters; attaching is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The order is continue, skip, tab layout, pager. If both the tab layout and the pager were
      // absent, only onboarding_tab_layout would appear in the exception.
      id = R.id.onboarding_continue;
      MaterialTextView onboardingContinue = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContinue == null) {
        break missingId;
      }

      id = R.id.onboarding_skip;
      MaterialTextView onboardingSkip = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip == null) {
        break missingId;
      }

      id = R.id.onboarding_tab_layout;
      TabLayout onboardingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTabLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_viewpager;
      ViewPager onboardingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewpager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after every
      // child has been found.
      return new OnboardingBinding((CoordinatorLayout) rootView, onboardingContinue, onboardingSkip,
          onboardingTabLayout, onboardingViewpager);
    }
    // The resource name comes from the id of the lookup that failed, and getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
