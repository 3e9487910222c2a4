package ui.common

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout

import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener

/**
 * Holds an in-app message view; subclasses adjust where it is placed through getLayoutParams.
 */
open class DefaultInAppMessageViewWrapperBistro(
	override val inAppMessageView: View,
	override val inAppMessage: IInAppMessage,
	val inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
	val configurationProvider: BrazeConfigurationProvider,
	val openingAnimation: Animation?,
	val closingAnimation: Animation?,
	val clickableInAppMessageView: View?,
) : IInAppMessageViewWrapper {

	/**
	 * Full width, as high as its content.
	 */
	open fun getLayoutParams(inAppMessage: IInAppMessage?): ViewGroup.LayoutParams =
		FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
