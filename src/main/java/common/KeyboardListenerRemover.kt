/*
 * Removal action that detaches the given global layout listener from the view's tree observer when
 * invoked.
 */
package common

import android.view.View
import android.view.ViewTreeObserver

internal class KeyboardListenerRemover(
        private val view: View,
        private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : () -> Unit {
    override fun invoke() = view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
}
