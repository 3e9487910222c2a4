/*
 * Finds a restaurant's locality in app state by its sefName, falling back first to the locality
 * the opener passed, then to Unknown.
 */
package ui.restaurant_compose

import app.AppState

import model.RestaurantId
import model.RestaurantLocality

class LocalityOfRestaurantSelector(
    private val id: RestaurantId,
    private val localityFromOpener: RestaurantLocality?,
) : (AppState) -> RestaurantLocality {

    override fun invoke(s: AppState): RestaurantLocality =
        s.restaurantLocality[id.sefName] ?: localityFromOpener ?: RestaurantLocality.Unknown

}
