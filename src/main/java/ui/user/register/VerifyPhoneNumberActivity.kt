/*
 * Phone-number verification screen built from the RegisterVerifyPhoneBinding layout, which reports
 * each back press to analytics.
 */
package ui.user.register

import analytics.trackEvent

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.RegisterVerifyPhoneBinding

class VerifyPhoneNumberActivity : BaseActivity(ui(RegisterVerifyPhoneBinding::inflate, RegisterVerifyPhoneBinding::verifyPhoneNumber)) {

    override fun onBackPressed() {
        super.onBackPressed()
        // The close event is tracked only after the default back handling has run.
        trackEvent("PhoneNumberVerificationClose")
    }
}
