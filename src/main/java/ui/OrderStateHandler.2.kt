package ui

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import common.clearTop

import model.Order
import model.OrderState

import ui.user.orders.startTrackingOrderThanks

/**
 * States not listed are ignored.
 */
suspend fun PaymentErrorChangeMethod.handleOrderState(
    order: Order,
    context: Context,
    errorShowed: MutableState<OrderState.PlatbaError?>
){
    when (val s = order.state) {
        is OrderState.ObjednavkaHotova -> if (s.openFrom == ThanksOpenedFrom.PaymentError) {
            analyticsAfterTransactionDone(order)
            val c = order.checkout
            // Trackable checkouts open tracking with the first banner, or null when there is none.
            if (c != null && c.trackable)
                context.startTrackingOrderThanks(c.orderHash, c.banners.firstOrNull())
            else startActivity(Intent(this, ThanksActivity::class.java).clearTop())
        }
        is OrderState.PlatbaError -> {
            errorShowed.value = s
        }
        is OrderState.MenimTypPlatby -> {
            startActivity(Intent(this, OrderProgressActivity::class.java))
            // Zero animations make the switch appear instant.
            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)
        }
        is OrderState.PosielamPlatbu -> finish()
    }
}
