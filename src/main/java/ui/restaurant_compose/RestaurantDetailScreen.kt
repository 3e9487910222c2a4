/*
 * Sealed set of screen states: loading, a load failure with an optional message, or content whose
 * order may be null.
 */
package ui.restaurant_compose

import model.Order

sealed class RestaurantDetailScreen {
    object RestaurantLoading : RestaurantDetailScreen()

    data class UnableToLoadData(
        val message: String?
    ) : RestaurantDetailScreen()

    data class RestaurantContent(
        val wrapper: ContentWrapper,
        val order: Order?
    ) : RestaurantDetailScreen()
}
