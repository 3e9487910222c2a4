/*
 * Reads the restaurant compensation state from app state: either null, or a State that holds a
 * BistroError failure or a RestaurantCompensation.
 */
package ui.restaurant_compose

import api.BistroError

import app.AppState

import functional.State

import model.RestaurantCompensation

object RestaurantCompensationSelector : (AppState) -> State<BistroError, RestaurantCompensation>? {
    override fun invoke(s: AppState): State<BistroError, RestaurantCompensation>? =
        s.restaurantCompensation
}
