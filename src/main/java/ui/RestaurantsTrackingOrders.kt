/*
 * Composable that only shows TrackingOrders from the search package and adds nothing else.
 */
package ui

import androidx.compose.runtime.Composable

import ui.search.TrackingOrders

@Composable
fun RestaurantsTrackingOrders() {
    TrackingOrders()
}
