/*
 * Geometry of a geocoding result, holding only a nullable location.
 */
package geocoding

data class GeometryLanLng(var location: Location? = null)
