/*
 * Activity for the new-password screen: it inflates ChangePassBistroBinding, runs changePassBistro
 * as its setup, and logs an analytics event when back is pressed.
 */
package ui.user.register

import analytics.trackEvent
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.ChangePassBistroBinding

class ChangePassBistroActivity : BaseActivity(ui(ChangePassBistroBinding::inflate, ChangePassBistroBinding::changePassBistro)) {
    override fun onBackPressed() {
        super.onBackPressed()
        trackEvent("PhoneNumberNewPasswordClose")
    }
}
