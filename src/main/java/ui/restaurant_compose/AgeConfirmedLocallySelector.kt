/*
 * Selector that reads the ageConfirmedLocally flag out of an AppState.
 */
package ui.restaurant_compose

import app.AppState

val ageConfirmedLocallySelector = { state: AppState ->
    state.ageConfirmedLocally
}
