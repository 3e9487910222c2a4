// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs an
// initialised FirebaseApp and the Firebase service. Plain stand-in, not the maker's code: only the members
// this app calls. The token Task completes at once with a fixed local token.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = Tasks.forResult("local-fcm-token")

    companion object {
        private val instance = FirebaseMessaging()

        fun getInstance(): FirebaseMessaging = instance
    }
}
