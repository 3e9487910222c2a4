/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package ui.restaurant_compose

private object DisclaimerHolderCallback : (Boolean) -> Unit {
    override fun invoke(display: Boolean) { }
}
