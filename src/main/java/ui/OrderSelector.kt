/*
 * Reads the current order, which may be null, from the app state.
 */
package ui

import app.AppState

import model.Order

object OrderSelector: (AppState) -> Order? {
    override fun invoke(state: AppState): Order? {
        return state.order
    }
}
