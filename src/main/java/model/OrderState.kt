/*
 * Sealed set of states for the order flow, held in Order.state and read or replaced through the
 * OrderZoom.state lens. Error states carry a BistroError. Other states carry what their step
 * needs: 3DS HTML, a redirect string, the card with its ThanksOpenedFrom, or an opened flag.
 */
package model

import api.BistroError
import ui.ThanksOpenedFrom

sealed class OrderState {
    /**
     * NicSaNedeje and the other plain classes use identity equality, so a new instance never
     * equals an earlier one. The data classes and the two objects compare by value.
     */
    class NicSaNedeje : OrderState()

    class ValidneCislo : OrderState()

    class NeovereneCislo : OrderState()

    class PytamSms : OrderState()

    class PosielamPlatbu : OrderState()

    class SmsError(val e: BistroError) : OrderState()

    class MenimTypPlatby : OrderState()

    class SendingOrder : OrderState()

    data class SendingOrderError(
        val it: BistroError
    ) : OrderState()

    class SendingCode : OrderState()

    class InvalidCode : OrderState()

    data class PlatbaError(val e: BistroError) : OrderState()

    data class ChodPlatitOverit3DS(
        val html: String,
    ) : OrderState()

    data class ChodPlatitDoWebu(
        val redirect: String
    ) : OrderState()

    data class ObjednavkaHotova(
        val card: ComfortPayCard?,
        val openFrom: ThanksOpenedFrom,
    ) : OrderState()

    data class ZistujemGooglePayToken(
        val opened: Boolean,
    ) : OrderState()

    object VerifyCardPayment : OrderState()

    object VerifyFailed : OrderState()
}
