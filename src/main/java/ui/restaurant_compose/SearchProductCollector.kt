package ui.restaurant_compose

import app.send
import core.Msg
import kotlinx.coroutines.flow.FlowCollector
import model.RestaurantSef

internal class SearchProductCollector(
    private val restaurant: RestaurantSef
) : FlowCollector<String> {

    /**
     * Each emitted query sends one SearchProduct message, with restaurant passed as is.
     */
    override suspend fun emit(value: String) {
        send(Msg.SearchProduct(restaurant, value), )
    }
}
