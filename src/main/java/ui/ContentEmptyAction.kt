/*
 * Stateless no-op callback, kept as one shared object for places that require an action.
 */
package ui

internal object ContentEmptyAction: () -> Unit {
    override fun invoke() {}

}
