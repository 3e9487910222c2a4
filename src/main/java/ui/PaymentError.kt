/*
 * Opens and sets up the screen shown when checkout of the order failed. The launcher passes the
 * error title and message as extras under two private keys, and the setup reads them back, showing
 * empty text when either is missing. The setup cancels the order as soon as it runs, and its
 * button leads home.
 */
package ui

import android.content.Intent
import android.view.View
import app.send
import common.Navigation
import common.activity
import common.context
import common.debounceClick
import common.intent
import common.setToolbar
import common.string
import core.OrderMsg
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.PaymentErrorCancelBinding

private const val FAILURE_TITLE = "FAILURE_TITLE"
private const val FAILURE_MESSAGE = "FAILURE_MESSAGE"

fun View.startPaymentFailureCancelOrderActivity(title: String?, message: String?) = context.startActivity(
    Intent(context, PaymentFailureCancelOrderActivity::class.java).also {
        it.putExtra(FAILURE_TITLE, title)
        it.putExtra(FAILURE_MESSAGE, message)
    }
)

internal fun PaymentErrorCancelBinding.cancelOrder() {

    val title = intent.getStringExtra(FAILURE_TITLE) ?: ""
    val message = intent.getStringExtra(FAILURE_MESSAGE) ?: ""

    activity.setToolbar(string(R.string.payment_error_cancel), Navigation.None)
    titleText.text = title
    messageText.text = message

    send(OrderMsg.CancelOrder)

    errorButton.debounceClick {
        // finishAffinity closes this activity and the ones below it in the same task before home
        // is opened at position 0.
        activity.finishAffinity()
        context.startHomeOnPosition(0)
    }
}
