/*
 * An immutable bundle of restaurant, customer and driver positions plus the order state; every
 * field has a default, so an instance with no arguments is valid.
 */
package ui.user.orders

import com.google.android.gms.maps.model.LatLng
import model.PlannedOrderState

data class LocationMarkers(
    val restaurant: LatLng? = null,
    val customer: LatLng? = null,
    val driver: TrackingDriver? = null,
    val state: PlannedOrderState = PlannedOrderState.Unknown,
)
