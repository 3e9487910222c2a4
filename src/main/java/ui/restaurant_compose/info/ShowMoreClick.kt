/*
 * Click handler that passes the opposite of the current expanded flag to onClick.
 */
package ui.restaurant_compose.info

private class ShowMoreClick(
    private val onClick: (Boolean) -> Unit,
    private val expanded: Boolean
) : () -> Unit {
    override fun invoke() = onClick(!expanded)
}
