/*
 * Adapts a parameterless action into a View click handler, ignoring the view.
 */
package common

import android.view.View

class OnClickAction(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = action()
}
