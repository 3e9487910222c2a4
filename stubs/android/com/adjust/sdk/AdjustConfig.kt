// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android), an attribution service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls; nothing is sent.
package com.adjust.sdk

import android.content.Context

/**
 * All three arguments are ignored, whereas Adjust's config keeps and validates them.
 */
class AdjustConfig(context: Context, appToken: String, environment: String) {
    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
