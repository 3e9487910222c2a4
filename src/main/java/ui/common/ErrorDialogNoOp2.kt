/*
 * A shared no-argument callback that does nothing when invoked.
 */
package ui.common

internal object ErrorDialogNoOp2 : () -> Unit {
    override fun invoke() {}
}
