/*
 * Screen content for one restaurant in three shapes, each exposing the restaurant and a locality
 * that may be null.
 */
package ui.restaurant_compose

import gr.NextPage

import model.GroceryFilter
import model.Restaurant
import model.RestaurantLocality

sealed class ContentWrapper {

    data class ContentPartial(
        override val restaurant: Restaurant,
        override val locality: RestaurantLocality?,
    ) : ContentWrapper()

    data class ContentRestaurant(
        override val restaurant: Restaurant,
        override val locality: RestaurantLocality?,
    ) : ContentWrapper()

    /**
     * The grocery variant narrows locality to non-null and adds the page filter, grocery elements,
     * next-page value and a scroll flag.
     */
    data class ContentGrocery(
        override val restaurant: Restaurant,
        override val locality: RestaurantLocality,
        val filter: GroceryFilter.PageFilter,
        val groceries: List<UiElement>,
        val nextPage: NextPage,
        val scrollDown: Boolean,
    ) : ContentWrapper()

    abstract val restaurant: Restaurant
    abstract val locality: RestaurantLocality?
}
