/*
 * Callback that replaces the shared dialog state with the given dialog.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

class SetDialog(
    private val dialog: MutableState<RestaurantDetailDialog?>,
) : (RestaurantDetailDialog) -> Unit {
    override fun invoke(it: RestaurantDetailDialog) {
        dialog.value = it
    }
}
