// Stand-in for the Sourcepoint consent library (com.sourcepoint.cmplibrary:cmplibrary), a consent-management
// service that is not served here. Plain stand-in, not the maker's code: only the members this app calls.
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.SpConfig

class SpConsentLibBuilder {
    var activity: Activity? = null
    var spClient: SpClient? = null
    var spConfig: SpConfig? = null
}

fun spConsentLibLazy(block: SpConsentLibBuilder.() -> Unit): Lazy<SpConsentLib> = lazy {
    SpConsentLib(SpConsentLibBuilder().apply(block).spClient!!)
}
