// Stand-in for the Branch SDK (io.branch.sdk.android:library), a deep-link and attribution service that cannot
// be reached here. Plain stand-in, not the maker's code: only the members this app calls.
// Events are not sent, so logEvent answers false.
package io.branch.referral.util

import android.content.Context

enum class BRANCH_STANDARD_EVENT { ADD_TO_CART, COMPLETE_REGISTRATION, LOGIN, PURCHASE, VIEW_CART }

enum class CurrencyType { EUR }

class BranchEvent(val eventName: String) {

    constructor(event: BRANCH_STANDARD_EVENT) : this(event.name)

    /**
     * These setters drop their argument and return the same event; the Branch SDK stores each
     * value on the event.
     */
    fun setRevenue(revenue: Double): BranchEvent = this

    fun setCurrency(currency: CurrencyType): BranchEvent = this

    fun setTransactionID(transactionId: String?): BranchEvent = this

    fun setCoupon(coupon: String?): BranchEvent = this

    fun addCustomDataProperty(key: String, value: String?): BranchEvent = this

    fun logEvent(context: Context): Boolean = false
}
