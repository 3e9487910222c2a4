/*
 * Abstract base activity that sets up the Compose UI and reacts to app-wide events. In onCreate it
 * applies the user's language, then draws the subclass's Content inside BistroTheme and a
 * full-size Surface with the background color. In the same composition it binds three event
 * streams: new notifications, application updates and user logout. Each stream is filtered so only
 * events arriving while the activity is resumed open another screen.
 */
package common

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.Lifecycle
import app.S
import app.changeLanguageByUser
import app.getFlow
import app.getNotNull
import app.logoutUser
import app.send
import app.updateApplication
import core.UserMsg
import kotlinx.coroutines.flow.filter
import notification.newNotification
import sk.evlenex.bistro.R
import ui.NotificationOpener
import ui.common.BistroTheme
import ui.startLogoutUserActivity
import ui.startMessageNotificationActivity
import ui.startUpdateApplication

/**
 * Subclasses supply only Content; theming and the global event handling come from here.
 */
abstract class BaseActivityWithCompose : SourcePointActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the user's language is applied before the activity and
        // its content are created.
        changeLanguageByUser()
        super.onCreate(savedInstanceState)
        setContent {
            BistroTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.background))
                ) {
                    Content()
                    // Events are only passed on while the activity is resumed
                    bind(
                        this,
                        newNotification.filter { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
                    ) { messageData ->
                        send(UserMsg.ReadMessage(messageData.uniqId))
                        // When dontShowNotification() returns true, no message notification screen
                        // is opened for this message.
                        if (dontShowNotification().not()) {
                            send(UserMsg.ReadMessage(messageData.uniqId))
                            startMessageNotificationActivity(
                                messageData,
                                NotificationOpener.Push
                            )
                        }
                    }
                    // getNotNull drops null update values, so only a non-null value that arrives
                    // while the activity is resumed starts the update flow.
                    bind(
                        this,
                        S.updateApplication.getFlow()
                            .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }.getNotNull()
                    ) {
                        startUpdateApplication(it)
                    }

                    // Logout works the same way as updates, passing the event's title and message
                    // to the logout screen.
                    bind(
                        this,
                        S.logoutUser.getFlow()
                            .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }.getNotNull()
                    ) {
                        startLogoutUserActivity(it.title, it.message)
                    }
                }
            }
        }
    }

    /**
     * Each subclass implements this, and it is composed inside BistroTheme and the background
     * Surface.
     */
    @Composable
    abstract fun Content()
}
