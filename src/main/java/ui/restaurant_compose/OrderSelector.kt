/*
 * Reads the current order from app state, which may be null.
 */
package ui.restaurant_compose

import app.AppState

import model.Order

object OrderSelector : (AppState) -> Order? {
    override fun invoke(s: AppState): Order? = s.order
}
