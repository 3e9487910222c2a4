/*
 * Builds Google Pay API request JSON and drives the readiness check and the payment sheet from an
 * Activity. payWithGooglePay first builds the full payment request from a GooglePayConfig. It then
 * waits for the card-only readiness check, and only after that does it hand the loadPaymentData
 * task to AutoResolveHelper. The outcome reaches the Activity's onActivityResult under request
 * code 991. One JSON builder serves both requests and adds the gateway, price, merchant and
 * shipping sections only when a config is given.
 */
package ui.common

import android.app.Activity
import app.logCrash
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import sk.evlenex.bistro.bistroapi.JsonBuilder

const val MERCHANT_NAME = "Example Merchant"
/**
 * Callers must match this code in onActivityResult to pick out the payment result.
 */
const val GOOGLE_PAY_LOAD_DATA_REQUEST_CODE = 991

fun Activity.payWithGooglePay(googlePayConfig: GooglePayConfig, googlePaymentsClient: PaymentsClient) {
    val googlePaymentDataRequest = PaymentDataRequest.fromJson(googlePayJSONConfig(googlePayConfig))

    // The sheet opens only if the readiness task succeeds. A failed check is logged, and nothing
    // further happens.
    isGooglePayEnabled(googlePaymentsClient) {
        AutoResolveHelper.resolveTask(googlePaymentsClient.loadPaymentData(googlePaymentDataRequest), this, GOOGLE_PAY_LOAD_DATA_REQUEST_CODE)
    }
}


fun isGooglePayEnabled(googlePaymentsClient: PaymentsClient, googlePayConfig: GooglePayConfig? = null, action: (result: Boolean) -> Unit) {
    val isReadyToPayRequest = IsReadyToPayRequest.fromJson(googlePayJSONConfig(googlePayConfig))
    val task = googlePaymentsClient.isReadyToPay(isReadyToPayRequest)
    task.addOnCompleteListener {
        try {
            // Reading result throws when the task has failed. Such a failure lands in the catch
            // block, action is never called, and the caller receives no false.
            val result: Boolean = it.result
            action(result)
        } catch (e: Exception) {
            logCrash("Google pay - " + e.message)
            e.printStackTrace()
        }
    }
}

/**
 * The extension compiles to the same static signature as the top-level function above, so it needs
 * its own JVM name to avoid a clash.
 */
@JvmName("isGooglePayEnabledFor")
fun PaymentsClient.isGooglePayEnabled(config: GooglePayConfig? = null, listener: (result: Boolean) -> Unit) =
    isGooglePayEnabled(this, config, listener)


// without a config only the card part is built, as used for the ready-to-pay check
fun googlePayJSONConfig(googlePayConfig: GooglePayConfig?): String = JsonBuilder().apply {
    "apiVersion"..GooglePayConst.apiVersion
    "apiVersionMinor"..GooglePayConst.apiVersionMinor

    // Inside each also block, this still refers to the enclosing builder. That is why each nested
    // builder's string is stored under its key in the parent builder.
    JsonBuilder().apply {
        "type".."CARD"
        JsonBuilder().apply {
            "allowedAuthMethods"..GooglePayConst.supportedMethods
            "allowedCardNetworks"..GooglePayConst.supportedNetworks
            "billingAddressRequired"..true
            JsonBuilder().apply {
                "format".."FULL"
            }.also {
                "billingAddressParameters"..it.toString()
            }
        }.also {
            "parameters"..it.toString()
        }
        // The tokenization section is needed only for a payment request, so the readiness JSON
        // leaves it out.
        if (googlePayConfig != null) {
            JsonBuilder().apply {
                "type".."PAYMENT_GATEWAY"
                JsonBuilder().apply {
                    "gateway"..googlePayConfig.gateway
                    "gatewayMerchantId"..googlePayConfig.gatewayMerchantId
                }.also {
                    "parameters"..it.toString()
                }
            }.also {
                "tokenizationSpecification"..it.toString()
            }
        }
    }.also {
        "allowedPaymentMethods"..listOf(it.toString())
    }

    if (googlePayConfig != null) {
        JsonBuilder().apply {
            "totalPrice"..googlePayConfig.totalPrice
            "totalPriceStatus".."FINAL"
            "countryCode"..googlePayConfig.countryCode
            "currencyCode"..googlePayConfig.currencyCode
        }.also {
            "transactionInfo"..it.toString()
        }

        JsonBuilder().apply {
            "merchantName"..MERCHANT_NAME
        }.also {
            "merchantInfo"..it.toString()
        }

        "shippingAddressRequired"..GooglePayConst.addressRequired

        JsonBuilder().apply {
            "phoneNumberRequired"..GooglePayConst.phoneNumberRequired
            "allowedCountryCodes"..GooglePayConst.shippingSupportedCountries
        }.also {
            "shippingAddressParameters"..it.toString()
        }
    }
}.toString()
