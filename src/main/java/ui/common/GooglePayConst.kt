/*
 * Fixed Google Pay settings that the JSON builder reads, plus a factory for the payments client.
 * The client targets the production environment, so requests made through it are live payments.
 */
package ui.common

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

object GooglePayConst {

    const val apiVersion = 2
    const val apiVersionMinor = 0
    val supportedNetworks = listOf("MASTERCARD", "VISA")
    val supportedMethods = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")
    val shippingSupportedCountries = listOf("SK")
    const val phoneNumberRequired = false
    const val addressRequired = false

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }
}
