/*
 * Makes a Google map static by turning off the toolbar, zoom, scroll, compass and location
 * controls, and by consuming every marker click.
 */
package common

import com.google.android.gms.maps.GoogleMap

fun GoogleMap.disableMapFeatures() {
    uiSettings.isMapToolbarEnabled = false
    uiSettings.isZoomControlsEnabled = false
    uiSettings.isMyLocationButtonEnabled = false
    uiSettings.isScrollGesturesEnabled = false
    uiSettings.isCompassEnabled = false
    uiSettings.isZoomGesturesEnabled = false
    mapType = GoogleMap.MAP_TYPE_NORMAL
    setOnMarkerClickListener { true } // disable onMarkerClick
}
