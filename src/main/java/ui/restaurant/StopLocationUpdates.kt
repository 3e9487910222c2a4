/*
 * Function object that unregisters one LocationUpdateCallback from the fused location client each
 * time it is invoked.
 */
package ui.restaurant

import com.google.android.gms.location.FusedLocationProviderClient

internal class StopLocationUpdates(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val locationCallback: LocationUpdateCallback,
) : () -> Unit {

    override fun invoke() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
