/*
 * Top-level geocoding reply whose results carry only geometry and location.
 */
package geocoding

data class GoogleGeocoderLatLngResponse(var results: List<AddressLanLng>? = null)
