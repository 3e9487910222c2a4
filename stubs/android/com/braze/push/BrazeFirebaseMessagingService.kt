// Stand-in for the Braze SDK (com.braze:android-sdk-ui), a push and in-app messaging service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls.
// No push is taken as a Braze push, so the app handles every message itself.
package com.braze.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object BrazeFirebaseMessagingService {
    fun handleBrazeRemoteMessage(context: Context, remoteMessage: RemoteMessage): Boolean = false
}
