/*
 * Describes one restaurant, with its prices, delivery terms, rating, opening state, overlay,
 * action, cuisines, tags and its list of FulltextProducts. Prices and delivery duration are held
 * as strings, and the fields typed as nullable may be absent.
 */
package model

import java.util.Date

/**
 * As a data class it compares equal on every field, products included, which decides key matching
 * in FulltextProducts.items.
 */
data class FulltextRestaurant(val id: RestaurantId,
                              val name: String,
                              val image: String,
                              val minimalOrderPrice: String,
                              val deliveryPrice: String,
                              val deliveryDuration: String?,
                              val rating: Float,
                              val canPreorder: Boolean,
                              val isOpen: Boolean,
                              val opensAt: Date?,
                              val deliveryStart: Date?,
                              val overlay: String?,
                              val action: Action?,
                              val products: List<FulltextProduct>,
                              val cuisines: List<String>,
                              val tags: List<SearchTags>)
