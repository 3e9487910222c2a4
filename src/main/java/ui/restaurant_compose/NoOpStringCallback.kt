/*
 * Callback that accepts a string and ignores it, changing no state.
 */
package ui.restaurant_compose

internal object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
