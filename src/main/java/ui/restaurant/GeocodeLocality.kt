package ui.restaurant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.gson
import geocoding.GoogleGeocoderLatLngResponse
import geocoding.Location
import geocoding.geocoderApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.DeliveryLocality

// Any failure of the geocoding request is ignored
internal fun CoordinatorLayout.geocodeLocality(l: DeliveryLocality?): Location? =
    runCatching {
        // When the body is null, the !! throws inside runCatching and the exception is swallowed.
        val response = context.geocoderApi(listOfNotNull(l?.name).joinToString()).body!!.string()
        // Takes the first result's location, and is null if any level is missing.
        gson.fromJson(response, GoogleGeocoderLatLngResponse::class.java)
            .results?.firstOrNull()?.geometry?.location
    }.getOrNull()

/**
 * The fallback for a locality without coordinates: its name is geocoded off the main thread, and
 * nothing is emitted when that finds no location.
 */
@Suppress("FunctionName")
internal fun LocalityGpsFlow(layout: CoordinatorLayout, locality: DeliveryLocality?): Flow<Location> =
    flow { layout.geocodeLocality(locality)?.let { emit(it) } }.flowOn(Dispatchers.IO)
