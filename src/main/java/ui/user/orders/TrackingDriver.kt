package ui.user.orders

import com.google.android.gms.maps.model.LatLng
import model.VehicleType

/**
 * The courier's map marker: its position, its state and the vehicle that picks the icon.
 */
data class TrackingDriver(
    val location: LatLng,
    val state: DriverState,
    val type: VehicleType? = null,
)
