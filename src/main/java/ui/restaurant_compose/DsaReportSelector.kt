/*
 * Picks the report submission state out of app state; the result may be null.
 */
package ui.restaurant_compose

import api.BistroError

import app.AppState

import functional.State

internal object DsaReportSelector : (AppState) -> State<BistroError, Unit>? {
    override fun invoke(appState: AppState): State<BistroError, Unit>? = appState.dsaReport
}
