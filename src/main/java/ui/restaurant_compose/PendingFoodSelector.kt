/*
 * Reads the pending food from app state, which may be null.
 */
package ui.restaurant_compose

import app.AppState

import model.PendingFood

object PendingFoodSelector : (AppState) -> PendingFood? {
    override fun invoke(s: AppState): PendingFood? = s.pendingFood
}
