/*
 * Reads the preorder dialog map of Long keys to dates from app state.
 */
package ui.restaurant_compose

import app.AppState

import java.util.Date

object PreorderDialogSelector : (AppState) -> Map<Long, Date> {
    override fun invoke(s: AppState): Map<Long, Date> = s.preorderDialog
}
