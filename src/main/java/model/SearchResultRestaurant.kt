/*
 * Describes one restaurant as listed in search results: display strings, open and delivery times,
 * matched products and tags, and two flags derived from the badge.
 */
package model

import java.util.Date

/**
 * The prices are typed String, so any arithmetic on them needs parsing first.
 */
data class SearchResultRestaurant(val id: RestaurantId,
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
                                  val badge: String?,
                                  val products: List<FulltextProduct>,
                                  val cuisines: List<String>,
                                  val tags: List<SearchTags>,
                                  val merchandiseType: MerchandiseType) {

    /**
     * This is true only when badge is exactly this string, so a null badge or a different casing
     * gives false.
     */
    val isKurier: Boolean get() = badge == "bistro-carrier"
    /**
     * This is checked separately from isKurier, and at most one of the two can be true, since
     * badge holds a single value.
     */
    val isDriver: Boolean get() = badge == "bistro-driver"
}
