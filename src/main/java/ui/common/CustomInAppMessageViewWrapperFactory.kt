/*
 * Picks the view wrapper for each in-app message from its runtime type alone. A slide-up goes to
 * CustomSlideUpInAppMessageViewWrapper and every other message to
 * DefaultInAppMessageViewWrapperBistro, and both receive all seven arguments unchanged and in the
 * same order.
 */
package ui.common

import android.view.View
import android.view.animation.Animation

import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.IInAppMessageViewWrapperFactory
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener

/**
 * Slide-ups get the app's own placement; every other in-app message keeps the default one.
 */
class CustomInAppMessageViewWrapperFactory : IInAppMessageViewWrapperFactory {
	/**
	 * The choice is an is-check, so any subclass of InAppMessageSlideup also takes the custom
	 * branch, and no argument is read or altered here.
	 */
	override fun createInAppMessageViewWrapper(
		inAppMessageView: View,
		inAppMessage: IInAppMessage,
		inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
		configurationProvider: BrazeConfigurationProvider,
		openingAnimation: Animation?,
		closingAnimation: Animation?,
		clickableInAppMessageView: View?,
	): IInAppMessageViewWrapper =
		if (inAppMessage is InAppMessageSlideup)
			CustomSlideUpInAppMessageViewWrapper(inAppMessageView, inAppMessage, inAppMessageViewLifecycleListener,
				configurationProvider, openingAnimation, closingAnimation, clickableInAppMessageView)
		else
			DefaultInAppMessageViewWrapperBistro(inAppMessageView, inAppMessage, inAppMessageViewLifecycleListener,
				configurationProvider, openingAnimation, closingAnimation, clickableInAppMessageView)
}
