package model

import kotlin.text.Regex

/**
 * Constructor is private; outside callers reach it through the companion invoke.
 */
data class RestaurantId private constructor(
    val id: Long,
    val sefName: RestaurantSef
) {
    /**
     * Example: sef name "pizza/roma/" is stored as "pizzaroma".
     */
    companion object {
        // Strips every slash from the sef name before wrapping it
        operator fun invoke(id: Long, sefName: String): RestaurantId =
            RestaurantId(id, RestaurantSef(Regex("/").replace(sefName, "")))
    }
}
