/*
 * Moves the map camera to a geocoded location and toggles the marker and description views to
 * match.
 */
package ui.restaurant

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import common.visibleIf
import geocoding.Location
import sk.evlenex.bistro.databinding.LocalityPickerBinding

internal class CenterMapOnLocation(
    private val asyncMap: GoogleMap,
    private val binding: LocalityPickerBinding
) : (Pair<Location?, String>) -> Unit {
    override fun invoke(p: Pair<Location?, String>) {
        val (l, query) = p
        // Zoom 15 needs full coordinates and a query of at least three characters; a two-letter
        // query falls back to CENTER_OF_SLOVAKIA at zoom 6.
        val (latLng, zoom) = if (l != null && l.lng != null && l.lat != null && query.length >= 3) {
            Pair(LatLng(l.lat!!, l.lng!!), 15f)
        } else CENTER_OF_SLOVAKIA to 6f
        asyncMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        binding.localityPickerMapDescription.visibleIf(query.length < 3 || l == null)
        binding.localityPickerMarker.localityPickerMarker.visibleIf(query.length >= 3 && l != null)
    }
}
