/*
 * Drives the onboarding screen. onBoardingView reads the opener stored in the launching intent. It
 * wires the continue and skip buttons to log an analytics event, start login when the opener is
 * WALKTHROUGH, and then finish the activity. It also swaps which of the two buttons shows as the
 * pager scrolls. The four page functions each fill one page binding with a title, description and
 * image. startOnboardingActivity stores the opener under the same key that onBoardingView reads.
 */
package ui.tutorial

import analytics.trackEvent
import android.app.Activity
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import common.Navigation
import common.debounceClick
import common.getActivity
import common.setToolbar
import common.string
import common.visibleIf
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.OnboardingBinding
import sk.evlenex.bistro.databinding.OnboardingPageBinding
import ui.user.login.LoginFullOpener
import ui.user.login.startLoginUserActivity

fun onBoardingView(binding: OnboardingBinding) {
    val root = binding.root
    root.getActivity().setToolbar(navigation = Navigation.None)
    // The extra is keyed by the enum's class name; if it is absent, casting null to the non-null
    // enum type throws.
    val opener = root.getActivity().intent.getSerializableExtra(
        OnboardingOpener::class.java.name
    ) as OnboardingOpener
    binding.onboardingContinue.debounceClick {
        binding.onboardingContinue.trackEvent("WalkthroughEnjoyYourMealSkip")
        // Only WALKTHROUGH continues into login; PROFILE just closes onboarding.
        when (opener) {
            OnboardingOpener.WALKTHROUGH -> {
                root.getActivity().startLoginUserActivity(LoginFullOpener.Onboarding)
            }

            else -> {}
        }
        // Finishing after login starts keeps back navigation from login from returning to
        // onboarding.
        root.getActivity()?.finish()
    }
    binding.onboardingSkip.debounceClick {
        when (opener) {
            OnboardingOpener.WALKTHROUGH -> {
                root.getActivity().startLoginUserActivity(LoginFullOpener.Onboarding)
            }

            else -> {}
        }
        // The event name follows the current pager index; index 3 and any other index reuse the
        // first page's name.
        root.trackEvent(
            when (binding.onboardingViewpager.currentItem) {
                0 -> "WalkthroughFindTheRestaurantSkip"
                1 -> "WalkthroughChooseYourPreferredMealSkip"
                2 -> "WalkthroughCompleteYourOrderSkip"
                3 -> "WalkthroughFindTheRestaurantSkip"
                else -> "WalkthroughFindTheRestaurantSkip"
            }
        )
        root.getActivity()?.finish()

    }
    binding.onboardingViewpager.addOnPageChangeListener(object :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(positon: Int) {
        }

        // ViewPager passes the leftmost visible page here, so continue replaces skip only when
        // page 3 is leftmost; for example, position 2 with offset 0.9 still shows skip.
        override fun onPageScrolled(positon: Int, positonOffset: Float, positonOffsetPixels: Int) {
            binding.onboardingContinue.visibleIf(positon == 3)
            binding.onboardingSkip.visibleIf(positon != 3)
        }

        override fun onPageSelected(position: Int) {
        }
    })
    binding.onboardingViewpager.adapter = OnboardingAdapter(root.getActivity())
    // Tabs are linked after the adapter is set so they are built from its pages.
    binding.onboardingTabLayout.setupWithViewPager(binding.onboardingViewpager)
}

fun onBoardingRestaurant(binding: OnboardingPageBinding) {
    binding.onboardingTitle.text = binding.root.string(R.string.onboarding_restaurant_title)
    binding.onboardingDesc.text = binding.root.string(R.string.onboarding_restaurant_message)
    binding.onboardingImage.setImageResource(R.drawable.img_restaurant)
}

fun onBoardingTaste(binding: OnboardingPageBinding) {
    binding.onboardingTitle.text = binding.root.string(R.string.onboarding_taste_title)
    binding.onboardingDesc.text = binding.root.string(R.string.onboarding_taste_message)
    binding.onboardingImage.setImageResource(R.drawable.img_hamburger)
}

fun onBoardingFood(binding: OnboardingPageBinding) {
    binding.onboardingTitle.text = binding.root.string(R.string.onboarding_food_title)
    binding.onboardingDesc.text = binding.root.string(R.string.onboarding_food_message)
    binding.onboardingImage.setImageResource(R.drawable.img_push_notification)
}

fun onBoardingDelivery(binding: OnboardingPageBinding) {
    binding.onboardingTitle.text = binding.root.string(R.string.onboarding_delivery_title)
    binding.onboardingDesc.text = binding.root.string(R.string.onboarding_delivery_message)
    binding.onboardingImage.setImageResource(R.drawable.img_car)
}

fun Activity.startOnboardingActivity(opener: OnboardingOpener) {
    startActivity(
        Intent(
            this,
            OnboardingBig::class.java
        ).apply {
            // This is the same key that onBoardingView reads back when the screen starts.
            putExtra(OnboardingOpener::class.java.name, opener)
        }
    )
}
