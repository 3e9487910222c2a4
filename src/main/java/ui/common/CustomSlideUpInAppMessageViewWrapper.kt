/*
 * Positions Braze slide-up in-app messages with extra margins. The layout params produced by
 * DefaultInAppMessageViewWrapperBistro are kept, and margins are added on top.
 */
package ui.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout

import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener

import common.isNotVisible
import common.px

import ui.HomeActivity

import sk.evlenex.bistro.R

class CustomSlideUpInAppMessageViewWrapper(
	inAppMessageView: View,
	inAppMessage: IInAppMessage,
	inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
	configurationProvider: BrazeConfigurationProvider,
	openingAnimation: Animation?,
	closingAnimation: Animation?,
	clickableInAppMessageView: View?,
) : DefaultInAppMessageViewWrapperBistro(
	inAppMessageView,
	inAppMessage,
	inAppMessageViewLifecycleListener,
	configurationProvider,
	openingAnimation,
	closingAnimation,
	clickableInAppMessageView
) {

	override fun getLayoutParams(inAppMessage: IInAppMessage?): ViewGroup.LayoutParams {
		val isOnHomeScreen = inAppMessageView.context is HomeActivity
		// This is true only inside HomeActivity when the R.id.karticka view exists and
		// isNotVisible returns true. A missing view or any other activity gives false.
		val basketVisible =
			if (isOnHomeScreen)
				(inAppMessageView.context as Activity).findViewById<View>(R.id.karticka)?.isNotVisible() == true
			else false
		// The margins are added to the base values rather than replacing them. For example, a base
		// bottom margin of 0 becomes px(56) when the flag is set, and the top margin always grows
		// by px(72).
		return (super.getLayoutParams(inAppMessage) as FrameLayout.LayoutParams).apply {
			bottomMargin += if (basketVisible) inAppMessageView.px(56) else 0
			topMargin += inAppMessageView.px(72)
		}
	}
}
