/*
 * A shared no-argument callback whose invocation has no effect.
 */
package ui.common

internal object ErrorDialogNoOp1 : () -> Unit {
    override fun invoke() {}
}
