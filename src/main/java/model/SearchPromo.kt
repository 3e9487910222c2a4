/*
 * Immutable promo entry with restaurant count and optional action.
 */
package model

data class SearchPromo(
        val sefName: String,
        val name: String,
        val restaurantCount: Int,
        val imageUrl: String,
        val action: String?,
        val isClickable: Boolean
)
