/*
 * Watches the shared order while the payment-result view is attached, and turns each order state
 * into the next screen to open. Only some states cause navigation: a missing order, a completion
 * that started from the payment response, a payment error, and the redirect or verification
 * states. Every other state leaves the screen waiting for the next emission.
 */
package ui

import android.content.Intent
import androidx.lifecycle.Lifecycle
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.S
import app.flow
import app.order
import app.seal
import common.activity
import common.attachedScope
import common.bind
import model.OrderState
import sk.evlenex.bistro.databinding.PaymentResultBinding
import ui.user.orders.startTrackingOrderThanks

/**
 * Passed as the view setup of PaymentBankResponseActivity, so it runs on that activity's
 * payment-result binding.
 */
fun PaymentResultBinding.bankResponse() = with(root) {
    attachedScope {
        // Each emitted order, or null, is matched against every OrderState. ChodPlatitDoWebu,
        // ChodPlatitOverit3DS, VerifyCardPayment and VerifyFailed all open the method-change
        // screen with verification allowed. The remaining listed states fall through to Unit and
        // do nothing.
        bind(S.order.flow) { order ->
            when (order?.state) {
                null -> {
                    // The resumed check keeps a null order from launching home while the activity
                    // is not in the foreground. In that case this emission does nothing.
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                        context.startActivity(
                            Intent(context, HomeActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    else Unit
                }
                is OrderState.NicSaNedeje -> Unit

                is OrderState.ObjednavkaHotova -> {
                    // Only completions marked PaymentResponse are handled here. Completions marked
                    // PaymentError are left to handleOrderState on the method-change screen.
                    if (order.state.openFrom == ThanksOpenedFrom.PaymentResponse) {
                        activity.analyticsAfterTransactionDone(order)
                        val checkout = order.checkout
                        // A trackable checkout opens order tracking with its first banner, or with
                        // null when there are no banners. Any other completion opens the plain
                        // thanks screen.
                        if (checkout != null && checkout.trackable) {
                            context.startTrackingOrderThanks(checkout.orderHash, checkout.banners.firstOrNull())
                        } else {
                            context.startActivity(
                                Intent(context, ThanksActivity::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            )
                        }
                    } else Unit
                }
                is OrderState.PlatbaError -> {
                    val e = order.state.e
                    if (e.isErrorCode(ErrorCodes.checkoutOrderFailed)) {
                        // A match on checkoutOrderFailed is relied on to mean the error is a
                        // BistroError.ErrorCode, so the cast supplies its title and message to the
                        // cancel screen. Any other payment error opens the method-change screen
                        // without the verify extra.
                        startPaymentFailureCancelOrderActivity(
                            (e as BistroError.ErrorCode).title,
                            e.message
                        )
                    } else {
                        context.startActivity(
                            Intent(context, PaymentErrorChangeMethod::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                }

                is OrderState.ChodPlatitDoWebu -> context.startPaymentErrorChangeMethod(true)
                is OrderState.ChodPlatitOverit3DS -> context.startPaymentErrorChangeMethod(true)
                is OrderState.VerifyCardPayment -> context.startPaymentErrorChangeMethod(true)
                is OrderState.VerifyFailed -> context.startPaymentErrorChangeMethod(true)

                is OrderState.SendingOrder -> Unit
                is OrderState.SendingOrderError -> Unit
                is OrderState.SendingCode -> Unit
                is OrderState.InvalidCode -> Unit
                is OrderState.MenimTypPlatby -> Unit
                is OrderState.NeovereneCislo -> Unit
                is OrderState.PytamSms -> Unit
                is OrderState.SmsError -> Unit
                is OrderState.ValidneCislo -> Unit
                is OrderState.PosielamPlatbu -> Unit
                is OrderState.ZistujemGooglePayToken -> Unit
            }.seal
        }
    }
}
