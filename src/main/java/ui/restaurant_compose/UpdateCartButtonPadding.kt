/*
 * Callback that stores a new key-to-padding map in shared state; a map containing a "Reset" key,
 * whatever else it holds, stores an empty map rather than null.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

class UpdateCartButtonPadding(
    private val cartButtonPadding: MutableState<Map<String, CartButtonPadding>?>
) : (Map<String, CartButtonPadding>) -> Unit {
    override fun invoke(it: Map<String, CartButtonPadding>) {
        // A "Reset" entry clears all paddings
        if(it.containsKey("Reset")) {
            cartButtonPadding.value = emptyMap()
        } else {
            cartButtonPadding.value = it
        }
    }
}
