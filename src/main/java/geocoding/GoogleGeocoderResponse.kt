/*
 * Top-level geocoding reply whose results carry address parts for the getters.
 */
package geocoding

data class GoogleGeocoderResponse(var results: List<Address>? = null)
