/*
 * Sends a synchronous request to the Google Geocoding web service and reads named address parts
 * out of a parsed reply. geocoderApi builds the request URL with a fixed "SK" language and a key
 * from resources, then blocks on execute, so it must run off the main thread and the caller must
 * close the Response. The three getters share one search for the component type they need.
 */
package geocoding

import android.content.Context

import app.BistroApp

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response

import sk.evlenex.bistro.R

fun Context.geocoderApi(address: String): Response {
    val baseUrl = "https://maps.googleapis.com/maps/api/geocode/json?"

    val urlQueryPair = listOf<Pair<String, String?>>(
        "address" to address,
        "language" to "SK",
        "key" to resources.getString(R.string.static_maps_key)
    )
    val url: HttpUrl = baseUrl
        .toHttpUrlOrNull()
        ?.newBuilder()
        ?.apply {
            // Values are added as already encoded, so address must be URL-encoded by the caller.
            urlQueryPair.forEach { addEncodedQueryParameter(it.first, it.second) }
        }
        ?.build()!!

    // A new client is built from BistroApp's builder on every call; the cast fails if the
    // application is not BistroApp.
    val okhttpClient = (applicationContext as BistroApp).okhttpClient.build()

    return okhttpClient.newCall(
        Request.Builder()
            .url(url)
            .build())
        .execute()
}

/**
 * Joins the components of all results in order and returns the first long name tagged
 * componentName, or null.
 */
private fun addressComponent(response: GoogleGeocoderResponse, componentName: String): String? {
    return response.results
        ?.filter { it.address_components != null }
        ?.run { fold(mutableListOf<AddressComponent>()) { acc, address ->
            acc.apply {
                addAll(address.address_components!!)
            }
        }.filter { it.types != null  }.firstOrNull { it.types!!.contains(componentName) }?.long_name}
}

fun getCityName(response: GoogleGeocoderResponse): String? {
    return addressComponent(response, "locality")
}

fun getStreet(response: GoogleGeocoderResponse): String? {
    return addressComponent(response, "route")
}

fun getStreetNum(response: GoogleGeocoderResponse): String? {
    return addressComponent(response, "street_number")
}
