/*
 * Models what a restaurant shows as promotions, as a closed set of two kinds that share a
 * position, menu positions, title, description and an optional image, so a when over
 * RestaurantPromotion can cover Promo and Stamp without an else branch.
 */
package model

sealed interface RestaurantPromotion {
    abstract val position: Int
    abstract val menuPosition: List<Int>
    abstract val title: String
    abstract val description: String
    abstract val image: String?

    data class Promo(
        val idPromotion: String?,
        override val position: Int,
        override val menuPosition: List<Int>,
        override val title: String,
        override val description: String,
        override val image: String?,
        val isInfo: Boolean,
    ): RestaurantPromotion

    data class Stamp(
        override val title: String,
        override val description: String,
        override val menuPosition: List<Int>,
        override val image: String?,
        override val position: Int,
        val icons: List<String>,
    ): RestaurantPromotion
}
