/*
 * A shared no-argument callback with an empty body.
 */
package ui.common

internal object ProgressDialogNoOp : () -> Unit {
    override fun invoke() {}
}
