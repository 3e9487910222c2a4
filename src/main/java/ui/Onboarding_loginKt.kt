/*
 * Fills the onboarding login screen. It marks the tutorial as done, asks for the restaurant count
 * and shows it once it arrives, then opens the walkthrough dialog. It wires three buttons, and
 * each one logs an event, starts its next screen and finishes this one.
 */
@file:JvmName("Onboarding_loginKt")

package ui

import analytics.trackEvent
import android.content.Context
import android.content.Intent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.S
import app.restaurantCount
import app.send
import common.activity
import common.attachedScope
import common.bind
import common.debounceClick
import common.finish
import common.showWalkthroughDialog
import core.UserMsg
import functional.getValueOrNull
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.OnboardingLoginBinding
import ui.restaurant.startLocalityPickerActivity
import ui.tutorial.OnboardingOpener
import ui.tutorial.startOnboardingActivity
import ui.user.login.LoginFullOpener
import ui.user.login.startLoginUserActivity

internal fun OnboardingLoginBinding.onboarding() {
    val root: CoordinatorLayout = root
    // This is written on every open, so Onboarding's router no longer treats the next launch as a
    // first open.
    root.context.getSharedPreferences(START_OB, Context.MODE_PRIVATE).edit().putBoolean(TUTORIAL_DONE_OB, true).apply()
    send(UserMsg.LoadRestaurantCount)
    root.attachedScope {
        root.bind(S.restaurantCount) { st ->
            st?.getValueOrNull()?.also {
                onboardingLoginRestaurants.text = root.resources.getString(R.string.restaurant_count, "$it")
            }
        }
    }
    root.context.showWalkthroughDialog()
    onboardingLoginWithoutLogin.debounceClick {
        onboardingLoginWithoutLogin.trackEvent("WalkthroughSkipLogin")
        // This passes true, the same argument Onboarding uses for its locality picker path.
        root.startLocalityPickerActivity(true)
        root.finish()
    }
    onboardingLoginLogin.debounceClick {
        onboardingLoginLogin.trackEvent("WalkthroughLogin")
        root.activity.startLoginUserActivity(LoginFullOpener.Onboarding)
        root.finish()
    }
    onboardingLoginWlk.debounceClick {
        onboardingLoginWlk.trackEvent("WalkthroughFourEasySteps")
        root.activity.startOnboardingActivity(OnboardingOpener.WALKTHROUGH)
        root.finish()
    }
}

/**
 * Onboarding calls this on a first open, and again when locality and session are both missing.
 */
fun Context.startOnboarding() {
    startActivity(Intent(this, OnboardingLogin::class.java))
}
