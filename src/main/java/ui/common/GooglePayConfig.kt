/*
 * Payment amount, plus gateway, merchant and locale settings, for one Google Pay request.
 */
package ui.common

data class GooglePayConfig(val totalPrice: String, val gatewayMerchantId: String = "YOUR_GATEWAY_MERCHANT_ID", val gateway: String = "tatrabanka", val countryCode: String = "SK", val currencyCode: String = "EUR")
