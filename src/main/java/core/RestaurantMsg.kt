/*
 * Defines the sealed set of restaurant messages, each a BaseMsg carrying the ids and inputs it
 * needs. Because the class is sealed, a when over RestaurantMsg can list every case without an
 * else branch.
 */
package core

import gr.BaseMsg

import model.FoodId
import model.GroceryFilter
import model.RestaurantId
import model.RestaurantLocality

sealed class RestaurantMsg : BaseMsg {

    /**
     * Plain class, so two LoadRestaurant messages with the same id and locality are still unequal
     * by identity.
     */
    class LoadRestaurant(
            val id: RestaurantId,
            val locality: RestaurantLocality
    ) : RestaurantMsg()

    data class LoadAdditionalData(
            val id: FoodId
    ) : RestaurantMsg()

    class LoadAdditions(
            val id: RestaurantId,
            val food: FoodId
    ) : RestaurantMsg()

    class ResetAdditions(
            val id: RestaurantId,
            val food: FoodId
    ) : RestaurantMsg()

    class LoadRestaurantReviews(
        val id: RestaurantId
    ) : RestaurantMsg()

    /**
     * As a data class it compares by value, and a null resetPaging means neither Reset option was
     * chosen.
     */
    data class LoadGroceries(
            val id: RestaurantId,
            val filter: GroceryFilter.PageFilter,
            val resetPaging: Reset? = null
    ) : RestaurantMsg() {
        enum class Reset {
            Only, Scroll
        }
    }

    data class SearchGroceries(val id: RestaurantId, val query: String) : RestaurantMsg()

    data class ClearSearch(val id: RestaurantId) : RestaurantMsg()

    data class ClearDetail(val id: RestaurantId) : RestaurantMsg()

    class LoadCompensation(val compensationCode: String) : RestaurantMsg()

    object LoadCompensationReset : RestaurantMsg()

    class PreorderDialogSeen(val id: Long) : RestaurantMsg()

    object PreorderDialogReset : RestaurantMsg()

    class LoadDeliverySuggestions(val id: RestaurantId, val entry: String) : RestaurantMsg()
}
