/*
 * Models a search result as one of four data-class variants, each holding restaurants, cuisines,
 * the active filters, location warnings and an optional scroll id.
 */
package model

/**
 * Sealed, so a when over a SearchResults value can cover all four variants without an else branch.
 */
sealed class SearchResults {

    abstract val filters: SearchFilter
    /**
     * Nullable, unlike the other shared members, so any variant may carry no scroll id.
     */
    abstract val scrollId: String?
    abstract val locationWarning: List<String>

    /**
     * Only this variant and SearchProductsWrapper carry both banners and the topRestaurantsIsOpen
     * flag.
     */
    data class Restaurants(
        val restaurants: SearchRestaurants,
        val cuisines: List<FilterCuisine>,
        val banners: List<SearchBanner>,
        val topRestaurantsIsOpen: Boolean,
        val restaurantCount: Int,
        override val filters: SearchFilter,
        override val locationWarning: List<String>,
        override val scrollId: String?,
    ) : SearchResults()

    /**
     * Has no banners, and shares restaurantCount only with Restaurants.
     */
    data class DailyMenu(
        val restaurants: SearchRestaurants,
        val cuisines: List<FilterCuisine>,
        val restaurantCount: Int,
        override val filters: SearchFilter,
        override val locationWarning: List<String>,
        override val scrollId: String?,
    ) : SearchResults()

    data class SearchRestaurantsWrapper(
        val restaurants: SearchRestaurants,
        val cuisines: List<FilterCuisine>,
        val banners: List<SearchBanner>,
        override val filters: SearchFilter,
        override val locationWarning: List<String>,
        override val scrollId: String?,
    ) : SearchResults()

    data class SearchProductsWrapper(
        val restaurants: SearchRestaurants,
        val cuisines: List<FilterCuisine>,
        val banners: List<SearchBanner>,
        val topRestaurantsIsOpen: Boolean,
        override val filters: SearchFilter,
        override val locationWarning: List<String>,
        override val scrollId: String?,
    ) : SearchResults()
}
