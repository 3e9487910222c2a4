// Stand-in for the Facebook SDK (com.facebook.android:facebook-login / facebook-core), a sign-in and app-events
// service that cannot be reached here. Plain stand-in, not the maker's code: only the members this app calls.
package com.facebook

object FacebookSdk {
    fun setAutoLogAppEventsEnabled(flag: Boolean) {
    }

    fun setAutoInitEnabled(flag: Boolean) {
    }

    fun setAdvertiserIDCollectionEnabled(flag: Boolean) {
    }

    fun fullyInitialize() {
    }
}
