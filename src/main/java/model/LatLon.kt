/*
 * Latitude and longitude pair; equal only when both doubles are equal.
 */
package model

data class LatLon(val lat: Double, val lon: Double)
