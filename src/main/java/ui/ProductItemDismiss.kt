/*
 * Dismiss callback that calls the wrapped action with false on every invocation.
 */
package ui

class ProductItemDismiss(private val action: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        action(false)
    }
}
