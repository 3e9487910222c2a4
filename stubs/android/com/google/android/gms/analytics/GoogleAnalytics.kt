// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), whose implementation
// is not served and whose service is shut down. Plain stand-in, not the maker's code: only the members this
// app calls. Hits are built as plain maps and dropped.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {

    fun setLocalDispatchPeriod(dispatchPeriodInSeconds: Int) {
    }

    fun setAppOptOut(optOut: Boolean) {
    }

    fun newTracker(trackingId: String): Tracker = Tracker()

    companion object {
        private val instance = GoogleAnalytics()

        fun getInstance(context: Context): GoogleAnalytics = instance
    }
}

class Tracker internal constructor() {

    fun enableExceptionReporting(enable: Boolean) {
    }

    fun enableAdvertisingIdCollection(enable: Boolean) {
    }

    fun enableAutoActivityTracking(enable: Boolean) {
    }

    fun setScreenName(screenName: String?) {
    }

    fun set(key: String, value: String?) {
    }

    fun send(params: Map<String, String>) {
    }
}
