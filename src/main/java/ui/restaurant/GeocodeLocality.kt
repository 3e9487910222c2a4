package ui.restaurant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.gson
import geocoding.GoogleGeocoderLatLngResponse
import geocoding.geocoderApi
import model.DeliveryLocality

// Any failure of the geocoding request is ignored
internal fun CoordinatorLayout.geocodeLocality(l: DeliveryLocality?) {
    runCatching {
        // When the body is null, the !! throws inside runCatching and the exception is swallowed.
        val response = geocoderApi(context, listOfNotNull(l?.name).joinToString()).body()!!.string()
        // Takes the first result's location, and is null if any level is missing.
        gson.fromJson(response, GoogleGeocoderLatLngResponse::class.java)
            .results?.firstOrNull()?.geometry?.location
    }
}
