/*
 * Activity whose layout comes from its binding and is filled by onboarding().
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.OnboardingLoginBinding

class OnboardingLogin: BaseActivity(ui(OnboardingLoginBinding::inflate, OnboardingLoginBinding::onboarding))
