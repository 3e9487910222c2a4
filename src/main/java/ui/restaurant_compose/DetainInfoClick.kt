/*
 * Wraps a no-argument callback in a class that forwards each call to it.
 */
package ui.restaurant_compose

private class DetainInfoClick(
    private val onclickDetainInfo: () -> Unit
) : () -> Unit
{
    override fun invoke() = onclickDetainInfo()
}
