/*
 * Bridges fused location callbacks into a coroutine producer, sending each result's last location
 * to its channel.
 */
package ui.restaurant

import android.location.Location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import kotlinx.coroutines.channels.ProducerScope

class LocationUpdateCallback internal constructor(
    private val scope: ProducerScope<Location>,
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        // trySend does not suspend; a null location is skipped and a failed send is dropped.
        result.lastLocation?.let { scope.trySend(it) }
    }
}
