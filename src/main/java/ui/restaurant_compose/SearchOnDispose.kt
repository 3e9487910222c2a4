/*
 * Clears a restaurant's search when the disposable effect is disposed, by sending ClearSearch with
 * that restaurant's id.
 */
package ui.restaurant_compose

import androidx.compose.runtime.DisposableEffectResult
import app.send
import core.RestaurantMsg
import model.Restaurant

class SearchOnDispose(private val restaurant: Restaurant) : DisposableEffectResult {
    override fun dispose() = send(RestaurantMsg.ClearSearch(restaurant.id))
}
