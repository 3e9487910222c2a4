// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), a payment service that is not served
// here. Plain stand-in, not the maker's code: only the members this app calls.
package com.google.android.gms.wallet

import android.app.Activity

object Wallet {
    class WalletOptions private constructor() {
        class Builder {
            fun setEnvironment(environment: Int): Builder = this

            fun build(): WalletOptions = WalletOptions()
        }
    }

    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient = PaymentsClient()
}

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
}
