/*
 * Handles a back press on checkout: it closes the screen through layout.finish() unless the order
 * is in the ZistujemGooglePayToken state, where the press is ignored.
 */
package ui

import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.state
import common.finish
import model.OrderState

internal class CheckoutBackHandler(private val layout: CoordinatorLayout) : ((OnBackPressedCallback) -> Unit) {
    override fun invoke(it: OnBackPressedCallback) {
        when (val order = state.value().order) {
            // With no order in state, the press does nothing.
            null -> {
            }
            else -> when (order.state) {
                is OrderState.ZistujemGooglePayToken -> {
                    // back disabled while fetching google pay token
                }
                else -> layout.finish()
            }
        }
    }

}
