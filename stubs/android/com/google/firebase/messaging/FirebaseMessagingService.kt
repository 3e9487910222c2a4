// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging). Plain stand-in,
// not the maker's code: a bound-less Service whose callbacks a caller (or a test) invokes directly.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {
    }

    open fun onNewToken(token: String) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
