/*
 * Reads the restaurant location validation state from app state, which is either null or a State
 * carrying a BistroError or a DeliveryLocalityKey.
 */
package ui.restaurant_compose

import api.BistroError

import app.AppState

import functional.State

import model.DeliveryLocalityKey

object ValidateLocationForRestaurantSelector :
    (AppState) -> State<BistroError, DeliveryLocalityKey>? {

    override fun invoke(s: AppState): State<BistroError, DeliveryLocalityKey>? =
        s.validateLocationForRestaurant

}
