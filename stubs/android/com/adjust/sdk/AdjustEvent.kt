// Stand-in for the Adjust SDK v4 (com.adjust.sdk:adjust-android), an attribution service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls; nothing is sent.
package com.adjust.sdk

/**
 * Keeps nothing, so the token, revenue and parameters are all discarded.
 */
class AdjustEvent(eventToken: String) {

    fun setRevenue(revenue: Double, currency: String) {
    }

    fun setOrderId(orderId: String?) {
    }

    fun addPartnerParameter(key: String, value: String?) {
    }

    fun addCallbackParameter(key: String, value: String?) {
    }
}
