/*
 * Hosts the registration screen built from RegisterBistroBinding and registerBistro, and logs an
 * event when back closes it.
 */
package ui.user.register

import analytics.trackEvent
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.RegisterBistroBinding

class RegisterBistroActivity : BaseActivity( ui(RegisterBistroBinding::inflate,RegisterBistroBinding::registerBistro)){
    override fun onBackPressed() {
        super.onBackPressed()
        this.trackEvent("PhoneNumberRegistrationClose")
    }
}
