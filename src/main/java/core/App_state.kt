/*
 * Routes each message of the app's loop to the handler of its family, passing each handler only
 * what it uses: the JSON-RPC or REST client, the device id, the phone hash function, token saving
 * or the Android context.
 */
package core

import android.content.Context
import api.Api
import api.ApiRest
import core.logic.ReferralMsg
import core.logic.updateReferral
import core.model.BranchMsg
import core.model.updateBranch
import gr.BaseMsg
import gr.StateHolder
import model.DeviceID
import model.Token

/**
 * The message loop's update: each message family goes to its own handler. Messages of no family
 * here (ChangeState and Resume are run by the loop itself) change nothing.
 */
suspend fun StateHolder.updateAppState(
    deviceID: DeviceID,
    phoneHashForNumber: (String) -> String?,
    saveToken: (Token) -> Unit,
    msg: BaseMsg,
    call: Api,
    rest: ApiRest,
    context: Context
) {
    // The chosen handler is awaited here, so updateAppState returns only after that handler's
    // requests and state emissions finish.
    when (msg) {
        is Msg -> updateMain(msg, call, rest)
        is CartMsg -> updateCart(msg, call, context)
        is UserMsg -> updateUser(msg, call, deviceID)
        is LoginMsg -> updateLogin(msg, call, deviceID, saveToken, context)
        is OrderMsg -> updateOrder(msg, call, phoneHashForNumber)
        is RestaurantMsg -> updateRestaurant(msg, call)
        is ReferralMsg -> updateReferral(msg, call)
        is BranchMsg -> updateBranch(msg, context)
        else -> Unit
    }
}
