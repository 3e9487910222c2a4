/*
 * A no-argument callback that closes the screen through finish on the layout.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import common.finish

internal class FinishCheckoutAction(private val layout: CoordinatorLayout) : (() -> Unit) {
    override fun invoke() {
        layout.finish()
    }

}
