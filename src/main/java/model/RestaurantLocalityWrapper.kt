/*
 * Holds one RestaurantLocality in a plain class, compared by reference identity.
 */
package model

class RestaurantLocalityWrapper(val locality: RestaurantLocality)
