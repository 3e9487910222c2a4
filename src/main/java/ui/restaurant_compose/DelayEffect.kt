/*
 * Composable side effect for the restaurant detail screen. While firstOpen is set, it adjusts the
 * restaurant menu for the locality and clears the flag. It also turns a pending showDelay request
 * into a RestaurantDelayDialog that carries the restaurant's delay text.
 */
package ui.restaurant_compose

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import functional.State

import model.Restaurant
import model.RestaurantLocality

import ui.restaurant_compose.RestaurantDetailDialog.RestaurantDelayDialog

@Composable
fun DelayEffect(firstOpen: MutableState<Boolean>,
                context: Context,
                restaurant: State.Content<Restaurant>,
                locality: RestaurantLocality,
                showDelay: MutableState<Boolean>,
                dialog: MutableState<RestaurantDetailDialog?>
) {
    if (firstOpen.value) {
        firstOpen.value = false
        context.adjustRestaurantMenu(restaurant.value, locality)
    }


    // Nothing is launched when showDelay is false or delayText is null. The effect clears
    // showDelay, so each request opens the dialog once.
    restaurant.value.delayText.takeIf { showDelay.value }?.also {
        LaunchedEffect(Unit) {
            showDelay.value = false
            dialog.value = RestaurantDelayDialog(it)
        }
    }
}
