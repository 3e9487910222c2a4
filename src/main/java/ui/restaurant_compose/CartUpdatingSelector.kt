/*
 * Selector that reads the cartUpdating flag out of an AppState.
 */
package ui.restaurant_compose

import app.AppState

val cartUpdatingSelector = { state: AppState ->
    state.cartUpdating
}
