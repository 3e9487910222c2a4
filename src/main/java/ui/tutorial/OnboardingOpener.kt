/*
 * Records who launched onboarding; only WALKTHROUGH leads on to login.
 */
package ui.tutorial

enum class OnboardingOpener {
    WALKTHROUGH, PROFILE
}
