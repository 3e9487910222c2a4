package app

import model.RestaurantLocality
import model.RestaurantSef

/**
 * Wraps the map so Gson stores it as one object under its field name.
 */
data class RestaurantLocalityMapWrapper(val restaurantLocality: Map<RestaurantSef, RestaurantLocality>)
