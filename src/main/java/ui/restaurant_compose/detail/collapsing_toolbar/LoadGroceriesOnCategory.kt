/*
 * When a grocery category is chosen, sends a LoadGroceries message for this restaurant, filtered
 * to that category's id, with paging reset in Scroll mode.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import app.send

import core.RestaurantMsg

import model.Category
import model.GroceryFilter

import ui.restaurant_compose.ContentWrapper

internal class LoadGroceriesOnCategory(
    private val contentWrapper: ContentWrapper
): (Category) -> Unit {
    override fun invoke(cat: Category) {
        send(
            RestaurantMsg.LoadGroceries(
                contentWrapper.restaurant.id,
                GroceryFilter.PageFilter( categoryID =  cat.id) ,
                resetPaging = RestaurantMsg.LoadGroceries.Reset.Scroll
            )
        )
    }

}
