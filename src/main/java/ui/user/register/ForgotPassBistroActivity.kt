/*
 * Activity that inflates ForgotPassBistroBinding, hands its setup to forgotPassBistro through ui,
 * and logs an analytics event after each back press.
 */
package ui.user.register

import analytics.trackEvent
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.ForgotPassBistroBinding

class ForgotPassBistroActivity : BaseActivity(ui(ForgotPassBistroBinding::inflate, ForgotPassBistroBinding::forgotPassBistro)) {
    override fun onBackPressed() {
        super.onBackPressed()
        trackEvent("PhoneNumberForgotPasswordClose")
    }
}
