package ui.restaurant_compose

import app.send
import core.Msg
import kotlinx.coroutines.flow.FlowCollector
import model.RestaurantSef

private class SearchProductCollector(
    private val restaurant: RestaurantSef?
) : FlowCollector<String> {

    /**
     * Each emitted query sends one SearchProduct message, with restaurant passed as is, even null.
     */
    override suspend fun emit(value: String) {
        send(Msg.SearchProduct(restaurant, value), )
    }
}
