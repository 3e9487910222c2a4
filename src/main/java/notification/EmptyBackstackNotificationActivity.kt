/*
 * Handles a tap on a message notification by reading the MessageItem passed as JSON, marking it
 * read and choosing where to send the user. If no other task of the app is running, it builds a
 * new task with HomeActivity and, for logged users, UserMessages on top. If another task exists,
 * it only opens EmptyNotificationActivity in a new task. Nothing is routed when no last location
 * is saved, and the activity finishes itself at the end of onCreate.
 */
package notification

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.gson
import app.isLoggedUser
import app.loadLastLocation
import app.send
import common.preferences
import core.UserMsg
import model.MessageItem
import ui.EmptyNotificationActivity
import ui.HomeActivity
import ui.UserMessages

class EmptyBackstackNotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whether the app already runs in another task besides this one
        var hasOtherTask = false
        // Any failure while querying tasks leaves hasOtherTask false, so the code falls through to
        // starting a new task.
        try {
            val activityManager =
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Looks at up to 20 running tasks and keeps those whose root activity is in this
            // package but is not this activity; a running HomeActivity task gives one entry.
            val otherTasks = activityManager.getRunningTasks(20).filter {
                it.baseActivity?.packageName == packageName
            }.filter {
                it.baseActivity?.className != localClassName
            }
            hasOtherTask = otherTasks.isNotEmpty()
        } catch (e: Throwable) { }
        // The extra holds the JSON written by messageOnClickAction in Notifications.kt.
        val messageItem = gson.fromJson(intent.getStringExtra(MESSAGE_DATA), MessageItem::class.java)

        // Without a saved last location no activity is started and the notification tap only
        // closes this screen.
        if (preferences.loadLastLocation() != null) {
            if (!hasOtherTask) {
                startNewTaskAndShowMessage(this, messageItem.uniqId)
            } else {
                // If starting EmptyNotificationActivity throws, the new-task path runs instead,
                // which sends ReadMessage a second time.
                try {
                    send(UserMsg.ReadMessage(messageItem.uniqId))
                    ContextCompat.startActivity(this, Intent(this, EmptyNotificationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
                } catch (e: Throwable) {
                    startNewTaskAndShowMessage(this, messageItem.uniqId)
                }
            }
        }
        finish()
    }

    private fun startNewTaskAndShowMessage(context: Context, messageID: String) {
        // Users who are not logged in get only HomeActivity with HOME_POSITION 2; logged users
        // also get UserMessages stacked on top.
        if (!context.isLoggedUser()) {
            send(UserMsg.ReadMessage(messageID))

            val intentHome = Intent(context, HomeActivity::class.java)
            intentHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intentHome.putExtra("HOME_POSITION", 2)

            ContextCompat.startActivities(context, arrayOf(intentHome))
        } else {
            send(UserMsg.ReadMessage(messageID))

            val intentHome = Intent(context, HomeActivity::class.java)
            intentHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intentHome.putExtra("HOME_POSITION", 2)

            val intentNotification = Intent(context, UserMessages::class.java)
            intentNotification.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The array order puts HomeActivity below UserMessages, so Back from the message list
            // returns to home.
            ContextCompat.startActivities(context, arrayOf(intentHome, intentNotification))
        }
    }
}
