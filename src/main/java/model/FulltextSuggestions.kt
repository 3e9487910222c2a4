/*
 * Search suggestions: product strings, matching restaurants and an optional cuisine.
 */
package model

data class FulltextSuggestions(
    val products: List<String>,
    val restaurants: List<FulltextRestaurantNew>,
    val cuisine: Cuisine?,
)
