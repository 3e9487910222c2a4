package ui.user.orders

import android.content.Context
import androidx.compose.runtime.MutableState
import common.openNotificationSettings

/**
 * Opens the notification settings screen and closes the dialog.
 */
private class OpenNotificationSettings(
    private val context: Context,
    private val showNotifDialog: MutableState<Boolean>
) : () -> Unit {

    /**
     * Settings open before the flag clears, so a throwing launch leaves the dialog shown.
     */
    override fun invoke() {
        context.openNotificationSettings()
        showNotifDialog.value = false
    }
}
