package core

import gr.BaseMsg

import model.CheckoutPaymentType
import model.ComfortPayCard
import model.Order

import ui.PaymentErrorChangeMethod
import ui.ThanksOpenedFrom

/**
 * Sealed: a when over OrderMsg must list every subtype below, so adding one breaks each exhaustive
 * when until it is handled.
 */
sealed class OrderMsg : BaseMsg {

    object ResetOrderState : OrderMsg()

    class RequestSmsCode(val phone: String) : OrderMsg()

    class ResendSms(val phone: String, val phoneHash: String) : OrderMsg()

    class SendVerificationCode(val code: String) : OrderMsg()

    object PhoneVerificationCanceled : OrderMsg()

    /**
     * Changes the payment card to the given payment type.
     * @see model.CheckoutPaymentType
     */
    class ChangePaymentCard(val paymentType: CheckoutPaymentType) : OrderMsg()

    class UpdateOrder(val order: Order) : OrderMsg()

    class SendOrder(val recaptchaToken: String) : OrderMsg()

    object ChangeToPayCashAndFinishOrder: OrderMsg()

    object RemoveOrder : OrderMsg()

    object CancelOrder : OrderMsg()

    class SendOrderGooglePay(val paymentType: CheckoutPaymentType) : OrderMsg()

    /**
     * Unlike the plain classes here, this compares equal by card and thanksOpenedFrom; card may be
     * null.
     */
    data class VerifyPayment(val card: ComfortPayCard?, val thanksOpenedFrom: ThanksOpenedFrom) : OrderMsg()

    /**
     * Pays again by card from the payment-error screen; remember asks the gateway to keep the card.
     */
    class PayByCard(val activity: PaymentErrorChangeMethod, val remember: Boolean) : OrderMsg()

    /**
     * Pays the order again with the method picked on the payment-error screen.
     */
    class RepeatPayment(
        val activity: PaymentErrorChangeMethod,
        val order: Order,
        val type: CheckoutPaymentType
    ) : OrderMsg()
}
