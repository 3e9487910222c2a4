/*
 * Sends a LoadGroceries message when an activity returns a restaurant id and category id,
 * reloading that category with the Scroll paging reset. A null result sends nothing.
 */
package ui.restaurant_compose

import androidx.activity.result.ActivityResultCallback

import app.send

import core.RestaurantMsg

import kotlin.Pair

import model.GroceryFilter
import model.RestaurantId

object ChangeGroceryCategoryCallback : ActivityResultCallback<Pair<RestaurantId, Long>?> {
    override fun onActivityResult(result: Pair<RestaurantId, Long>?) {
        result?.run {
            RestaurantMsg.LoadGroceries(
                id = first,
                filter = GroceryFilter.PageFilter(categoryID = second),
                resetPaging = RestaurantMsg.LoadGroceries.Reset.Scroll,
            ).run(::send)
        }
    }

}
