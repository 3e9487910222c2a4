// Stand-in for the Braze SDK (com.braze:android-sdk-ui), a push and in-app messaging service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls.
// In-app messages are never shown.
package com.braze.ui.inappmessage

import com.braze.models.inappmessage.IInAppMessage

class BrazeInAppMessageManager private constructor() {

    fun setCustomInAppMessageViewWrapperFactory(factory: IInAppMessageViewWrapperFactory?) {
    }

    fun addInAppMessage(inAppMessage: IInAppMessage) {
    }

    companion object {
        private val instance = BrazeInAppMessageManager()

        fun getInstance(): BrazeInAppMessageManager = instance
    }
}
