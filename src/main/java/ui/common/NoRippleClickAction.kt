/*
 * Wraps a click lambda in a class that simply calls it.
 */
package ui.common

class NoRippleClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
