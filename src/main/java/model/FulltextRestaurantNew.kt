/*
 * Restaurant search entry carrying its id, name and opening details.
 */
package model

data class FulltextRestaurantNew(
    val id: RestaurantId,
    val name: String,
    val openInfo: FulltextRestaurantOpenInfoNew,
)
