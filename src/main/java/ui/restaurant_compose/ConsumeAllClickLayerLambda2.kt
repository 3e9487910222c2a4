/*
 * Holds a shared callback that does nothing when invoked and returns Unit.
 */
package ui.restaurant_compose

internal object ConsumeAllClickLayerLambda2 : () -> Unit {
    override fun invoke() {}
}
