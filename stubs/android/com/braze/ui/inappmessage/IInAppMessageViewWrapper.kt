// Stand-in for the Braze SDK (com.braze:android-sdk-ui), a push and in-app messaging service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls.
package com.braze.ui.inappmessage

import android.view.View
import android.view.animation.Animation
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener

interface IInAppMessageViewWrapper {
    val inAppMessageView: View
    val inAppMessage: IInAppMessage
}

interface IInAppMessageViewWrapperFactory {
    fun createInAppMessageViewWrapper(
        inAppMessageView: View,
        inAppMessage: IInAppMessage,
        inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider,
        openingAnimation: Animation?,
        closingAnimation: Animation?,
        clickableInAppMessageView: View?,
    ): IInAppMessageViewWrapper
}
