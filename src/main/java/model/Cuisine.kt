/*
 * Immutable value holding a name, string id and integer restaurant count.
 */
package model

data class Cuisine(val name: String,
                   val id: String,
                   val restaurantCount: Int)
