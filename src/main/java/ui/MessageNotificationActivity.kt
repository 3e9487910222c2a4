/*
 * Screen for a single message item. The item arrives as JSON in the intent, is decoded with Gson,
 * and is pushed into newNotification, which the bound messageNotificationView renders. A fresh
 * launch and a reused top instance both go through showNotificationItem.
 */
package ui

import android.content.Intent
import android.os.Bundle
import app.gson
import common.BaseActivity
import common.ui
import model.MessageItem
import shared.updateFlowValue
import sk.evlenex.bistro.databinding.UserUserMessageNotificationBinding

/**
 * Message detail opened by startMessageNotificationActivity; the shown item comes from the
 * NOTIFICATION_ITEM extra and is posted to newNotification, which the view renders.
 */
class MessageNotificationActivity : BaseActivity(ui(UserUserMessageNotificationBinding::inflate, UserUserMessageNotificationBinding::messageNotificationView)) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The item is posted before super.onCreate, so newNotification already holds it when the
        // base class sets up the view.
        showNotificationItem(intent)
        super.onCreate(savedInstanceState)
    }

    /**
     * SINGLE_TOP delivers a later message here; the view re-renders it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest message rather
        // than the first.
        setIntent(intent)
        showNotificationItem(intent)
    }

    private fun showNotificationItem(intent: Intent) {
        // An intent without the extra posts nothing, so the previously shown item stays.
        intent.getStringExtra(NOTIFICATION_ITEM)?.let {
            newNotification.updateFlowValue(gson.fromJson(it, MessageItem::class.java))
        }
    }
}
