/*
 * Reads the user from the app session, giving null when the session holds no value.
 */
package ui.restaurant_compose

import app.AppState
import functional.getValueOrNull
import model.UserData

internal object UserInfoSelector : (AppState) -> UserData? {
    override fun invoke(state: AppState): UserData? =
        state.session.getValueOrNull()?.user
}
