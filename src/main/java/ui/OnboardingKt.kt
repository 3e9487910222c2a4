/*
 * Preference file and key names shared by onboarding screens.
 */
@file:JvmName("OnboardingKt")

package ui

const val TUTORIAL_DONE_OB = "tutorial_done_ob"

const val START_OB = "start"

const val START_HOME_OB = "startHome"

const val LOCALITY_DONE = "locality_done_polygons_2"
