/*
 * Yields false only when the session's user explicitly has isScpProgram false; a null anywhere
 * along the chain yields true.
 */
package ui.restaurant_compose.info

import app.AppState
import functional.getValueOrNull

internal object ContinueToScp : (AppState) -> Boolean {

    override fun invoke(state: AppState) =
        !(state.session?.getValueOrNull()?.user?.isScpProgram == false)
}
