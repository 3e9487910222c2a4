/*
 * Looks up one restaurant's load state in app state, keyed by the pair of its id and locality. The
 * result is null when there is no entry.
 */
package ui.restaurant_compose

import api.BistroError

import app.AppState

import functional.State

import model.Restaurant
import model.RestaurantId
import model.RestaurantLocality

class RestaurantSelector(
    private val id: RestaurantId,
    private val locality: RestaurantLocality,
) : (AppState) -> State<BistroError, Restaurant>? {
    override fun invoke(s: AppState): State<BistroError, Restaurant>? =
        s.restaurant[id to locality]
}
