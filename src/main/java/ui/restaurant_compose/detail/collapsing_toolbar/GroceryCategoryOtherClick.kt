/*
 * Click handler that, like GroceryCategoryClick, sends a LoadGroceries message for the restaurant
 * with a PageFilter built from the category's id.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import app.send
import core.RestaurantMsg
import model.Category
import model.GroceryFilter
import model.RestaurantId

internal class GroceryCategoryOtherClick(
    private val resId: RestaurantId,
    private val category: Category,
) : () -> Unit {
    override fun invoke() {
        // Passes Reset.Scroll together with the category filter on each click.
        send(
            RestaurantMsg.LoadGroceries(
                resId,
                GroceryFilter.PageFilter(category.id),
                RestaurantMsg.LoadGroceries.Reset.Scroll
            )
        )
    }
}
