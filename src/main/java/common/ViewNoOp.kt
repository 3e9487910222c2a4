/*
 * View callback that does nothing, usable as a default click handler.
 */
package common

import android.view.View

object ViewNoOp : (View) -> Unit {
    override fun invoke(view: View) = Unit
}
