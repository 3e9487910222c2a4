/*
 * Handles the Google Pay result that comes back to the checkout screen and turns it into order
 * messages. On success it takes the payment token out of the PaymentData JSON and sends it as a
 * GooglePay payment type. It carries over whether the current GooglePay selection was made after a
 * payment error. On cancellation, an error status or JSON that fails to parse, it copies the
 * current order into a PlatbaError state and sends it as an update. Every branch reads the shared
 * order from state.value() and does nothing when there is no order.
 */
package ui

import android.app.Activity
import android.content.Intent
import api.BistroError
import app.asJson
import app.logCrash
import app.send
import app.state
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import common.BaseActivity
import common.ui
import core.OrderMsg
import model.CheckoutPaymentType
import model.OrderState
import org.json.JSONException
import sk.evlenex.bistro.R
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getString
import sk.evlenex.bistro.databinding.CheckoutNewBinding
import ui.common.GOOGLE_PAY_LOAD_DATA_REQUEST_CODE

class CheckoutNewActivity : BaseActivity(ui(CheckoutNewBinding::inflate, CheckoutNewBinding::checkout)) {
    val referralResult = getReferralResult()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the Google Pay payment request
        if (requestCode == GOOGLE_PAY_LOAD_DATA_REQUEST_CODE) {
            // Other request codes are ignored, and result codes other than the three handled below
            // fall through without any change to the order.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A null intent, or one that yields no PaymentData, leaves the order as it
                    // was.
                    data?.let {
                        PaymentData.getFromIntent(it)?.let {
                            try {
                                val info = it.toJson().asJson()
                                // The token sits at paymentMethodData.tokenizationData.token, and
                                // any JSONException raised while parsing or walking this path goes
                                // to the catch branch below.
                                val token = info.get("paymentMethodData").get("tokenizationData").get("token").getString()
                                state.value().order?.let {
                                    // The flag is true only when the selected type is already
                                    // GooglePay with isFromPaymentError set, so any other selected
                                    // type gives false.
                                    val isFromPaymentError =
                                        (it.paymentCards.selectedType as? CheckoutPaymentType.GooglePay)?.isFromPaymentError == true
                                    send(OrderMsg.SendOrderGooglePay(CheckoutPaymentType.GooglePay(token, isFromPaymentError)))
                                }
                            } catch (e: JSONException) {
                                logCrash("GooglePay - ${e.message}")
                                state.value().order?.let {
                                    // A null exception message becomes an empty error message, so
                                    // the error state is still set.
                                    val message = e.message ?: ""
                                    val error = BistroError.GooglePayErrors(message)
                                    val newOrder = it.copy(state = OrderState.PlatbaError(error))
                                    send(OrderMsg.UpdateOrder(newOrder))
                                }
                            }
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                    state.value().order?.let {
                        // Cancellation uses a localized message rather than anything read from the
                        // intent.
                        val error = BistroError.GooglePayErrors(getString(R.string.payment_error_google_pay_canceled))
                        val newOrder = it.copy(state = OrderState.PlatbaError(error))
                        send(OrderMsg.UpdateOrder(newOrder))
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data)

                    // A null status skips both the order update and the crash log, so the order
                    // keeps its current state.
                    if (status != null) {
                        state.value().order?.let {
                            val message = status.statusMessage ?: ""
                            val error = BistroError.GooglePayErrors(message)
                            val newOrder = it.copy(state = OrderState.PlatbaError(error))
                            send(OrderMsg.UpdateOrder(newOrder))
                        }

                        val statusCode = status.statusCode
                        val statusMessage = status.statusMessage
                        val result = status.connectionResult
                        val isCanceled = status.isCanceled
                        val isInterrupted = status.isInterrupted
                        val uri = data?.data
                        val dataString = data?.dataString

                        // All status fields and the raw intent data are gathered into one line so
                        // the crash log shows why the request failed.
                        val crashMsg = "GooglePay - Status: $statusCode - StatusMessage: $statusMessage" +
                            " - Result: $result - Canceled: $isCanceled - Interrupted: $isInterrupted" +
                            " - Data: $uri - DataString: $dataString"
                        logCrash(crashMsg)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        val state = state.value().order?.state
        // In any other order state the back press is consumed and the screen stays open.
        if (state is OrderState.NicSaNedeje) super.onBackPressed()
    }
}
