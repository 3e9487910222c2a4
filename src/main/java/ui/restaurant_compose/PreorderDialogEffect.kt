/*
 * Shows a preorder dialog with the opening time when preorders are allowed and the restaurant
 * opens today.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState
import app.send
import core.RestaurantMsg
import model.Restaurant
import model.willOpenToday

suspend fun preorderDialogEffect(rst: Restaurant, dialog: MutableState<RestaurantDetailDialog?>) {
    if (rst.openInfo.canPreorder && rst.openInfo.willOpenToday()) {
        // Sent before the dialog state changes.
        send(RestaurantMsg.PreorderDialogSeen(rst.id.id))
        dialog.value = RestaurantDetailDialog.PreorderDialog(rst.openInfo.openFrom)
    }
}
