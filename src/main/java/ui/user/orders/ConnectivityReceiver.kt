/*
 * Broadcast receiver that calls the onChange callback for every broadcast it receives, without
 * reading the intent.
 */
package ui.user.orders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Calls onChange on every connectivity broadcast, so the tracking socket can reconnect.
 */
class ConnectivityReceiver(private val onChange: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onChange()
    }
}
