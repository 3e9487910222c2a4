/*
 * Shows the notification settings screen, and resets that settings state when it is left by back.
 */
package ui

import app.send
import common.BaseActivity
import common.ui
import core.Msg
import shared.updateFlow
import sk.evlenex.bistro.databinding.NotificationSettingsBinding

class NotificationSettingsActivity: BaseActivity(ui(NotificationSettingsBinding::inflate, NotificationSettingsBinding::notificationSettingsView)) {

    override fun onBackPressed() {
        super.onBackPressed()
        send(Msg.ResetNotificationSettings)
        // The map is emptied after the reset message is sent.
        actualNotificationValues.updateFlow { mapOf() }
    }
}
