/*
 * Copies first and last name, joined by one space, plus email into the model; a null user leaves
 * the model unchanged.
 */
package ui.restaurant_compose

import model.UserData

internal fun fillUserInfo(userInfo: UserData?, model: DsaUI) {
    userInfo?.let { info ->
        model.name(info.firstName + " " + info.lastName)
        model.email(info.email)
    }
}
