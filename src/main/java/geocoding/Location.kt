/*
 * Holds a mutable latitude and longitude, each null until set.
 */
package geocoding

data class Location(var lat: Double? = null, var lng: Double? = null)
