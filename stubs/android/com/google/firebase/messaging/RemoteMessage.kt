// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging). Plain stand-in, not the
// maker's code: a push message holding only its data map.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
