// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs an initialised
// FirebaseApp and the Firebase service. Plain stand-in, not the maker's code: only the members this app
// calls; nothing is reported.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
    }

    fun setCustomKey(key: String, value: String) {
    }

    fun setUserId(identifier: String) {
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        fun getInstance(): FirebaseCrashlytics = instance
    }
}
