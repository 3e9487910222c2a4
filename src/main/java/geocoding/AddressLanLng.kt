/*
 * A geocoding result entry that keeps only its geometry, which may be null.
 */
package geocoding

data class AddressLanLng(var geometry: GeometryLanLng? = null)
