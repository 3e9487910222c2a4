// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), a payment service that is not served
// here. Plain stand-in, not the maker's code: only the members this app calls.
// It answers "not ready to pay" unless a test sets readyToPay, and a payment request always ends unpaid
// (cancelled).
package com.google.android.gms.wallet

import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor() {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(readyToPay)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))

    companion object {
        /** Only a test sets this; the app never does. */
        @JvmStatic
        var readyToPay = false
    }
}

class IsReadyToPayRequest private constructor() {
    companion object {
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest()
    }
}

class PaymentDataRequest private constructor() {
    companion object {
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest()
    }
}

/** Payment data as the payment sheet hands it back in the result intent (extra EXTRA_PAYMENT_DATA, JSON text). */
class PaymentData(private val json: String) {
    fun toJson(): String = json

    companion object {
        const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA_PAYMENT_DATA)?.let(::PaymentData)
    }
}
