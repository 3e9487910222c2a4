// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android), an attribution service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls; nothing is sent.
package com.adjust.sdk

import android.content.Context
import android.net.Uri

object Adjust {
    /**
     * Empty here, whereas Adjust's onCreate starts the SDK's session tracking.
     */
    fun onCreate(config: AdjustConfig) {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun trackEvent(event: AdjustEvent) {
    }

    fun appWillOpenUrl(url: Uri?, context: Context) {
    }

    fun setEnabled(enabled: Boolean) {
    }

    fun trackMeasurementConsent(consent: Boolean) {
    }
}
