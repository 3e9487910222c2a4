/*
 * Click handler for a grocery category: invoking it sends a LoadGroceries message for the
 * restaurant, filtered to the page of this category's id.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import app.send
import core.RestaurantMsg
import model.Category
import model.GroceryFilter
import model.RestaurantId

internal class GroceryCategoryClick(
    private val resId: RestaurantId,
    private val category: Category,
) : () -> Unit {
    override fun invoke() {
        // Reset.Scroll goes along with the filter on every click.
        send(
            RestaurantMsg.LoadGroceries(
                resId,
                GroceryFilter.PageFilter(category.id),
                RestaurantMsg.LoadGroceries.Reset.Scroll
            )
        )
    }
}
