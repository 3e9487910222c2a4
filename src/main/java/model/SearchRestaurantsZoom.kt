/*
 * An empty singleton that the SearchRestaurants lens functions use as their receiver.
 */
package model

object SearchRestaurantsZoom
