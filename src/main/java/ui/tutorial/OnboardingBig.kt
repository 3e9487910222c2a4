/*
 * Onboarding activity whose BaseActivity receives OnboardingBinding's inflater and onBoardingView,
 * combined through ui.
 */
package ui.tutorial

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.OnboardingBinding

class OnboardingBig : BaseActivity(ui(OnboardingBinding::inflate, ::onBoardingView))
