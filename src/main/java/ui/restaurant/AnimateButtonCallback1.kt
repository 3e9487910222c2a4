/*
 * Callback that does nothing when invoked and returns Unit.
 */
package ui.restaurant

internal object AnimateButtonCallback1 : () -> Unit {
    override fun invoke() = Unit
}
