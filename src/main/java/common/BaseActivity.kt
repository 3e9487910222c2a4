/*
 * Sets up language, saved properties, update tracking, on-create actions and activity results,
 * then builds the content view from the constructor lambda. Inside that view's attached scope it
 * routes new notifications, app-update requests and logout requests to their screens, but only
 * while the activity is resumed. The toolbar is set last, once the view exists.
 */
package common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.S
import app.getFlow
import app.getNotNull
import app.changeLanguageByUser
import app.logoutUser
import app.send
import app.updateApplication
import core.UserMsg
import kotlinx.coroutines.flow.filter
import notification.newNotification
import ui.NotificationOpener
import ui.startLogoutUserActivity
import ui.startMessageNotificationActivity
import ui.startUpdateApplication

/**
 * init receives this activity and returns the root view whose attachedScope holds the event
 * bindings below.
 */
open class BaseActivity(private val init: (BaseActivity) -> (View)) : SourcePointActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the user's language is applied ahead of the base class
        // setup.
        changeLanguageByUser()
        super.onCreate(savedInstanceState)
        enablePropertiesSave()
        enableUpdateTracking()
        enableOnCreateAction()
        enableActivityResult()

        // Events are only handled while the activity is in the foreground
        init(this).attachedScope {
            bind(
                newNotification.filter { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) },
                { messageData ->
                    send(UserMsg.ReadMessage(messageData.uniqId))
                    // The message is marked read either way; the notification screen opens only
                    // when dontShowNotification returns false.
                    if (!dontShowNotification()) {
                        send(UserMsg.ReadMessage(messageData.uniqId))
                        startMessageNotificationActivity(messageData, NotificationOpener.Push)
                    }
                }
            )

            bind(
                S.updateApplication.getFlow()
                    .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
                    .getNotNull(),
                {
                    startUpdateApplication(it)
                })

            bind(
                S.logoutUser.getFlow()
                    .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
                    .getNotNull(),
                {
                    startLogoutUserActivity(it.title, it.message)
                })
        }
        // Called after init has built the view and the bindings are in place.
        setToolbar()
    }

}
