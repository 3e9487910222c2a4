/*
 * Reads the search locality from app state, which may be null.
 */
package ui.restaurant_compose

import app.AppState

import model.DeliveryLocality

object SearchLocalitySelector : (AppState) -> DeliveryLocality? {
    override fun invoke(s: AppState): DeliveryLocality? = s.searchLocality
}
