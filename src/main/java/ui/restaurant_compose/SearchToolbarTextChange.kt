/*
 * Wraps a toolbar text-change callback and forwards each new string to it unchanged.
 */
package ui.restaurant_compose

internal class SearchToolbarTextChange(private val onTextChange: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) = onTextChange(it)
}
