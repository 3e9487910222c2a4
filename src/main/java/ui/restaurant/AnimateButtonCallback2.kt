/*
 * A no-op callback: invoking it has no effect at all.
 */
package ui.restaurant

internal object AnimateButtonCallback2 : () -> Unit {
    override fun invoke() = Unit
}
