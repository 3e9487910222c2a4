// Stand-in for the Braze SDK (com.braze:android-sdk-ui), a push and in-app messaging service that cannot be
// reached here. Plain stand-in, not the maker's code: only the members this app calls.
// Users and purchases are dropped.
package com.braze

import android.content.Context
import com.braze.models.outgoing.BrazeProperties
import java.math.BigDecimal

class Braze private constructor() {

    val currentUser: BrazeUser? = BrazeUser()

    fun changeUser(userId: String) {
    }

    fun logPurchase(productId: String, currencyCode: String, price: BigDecimal, quantity: Int, properties: BrazeProperties) {
    }

    companion object {
        private val instance = Braze()

        fun getInstance(context: Context): Braze = instance

        /**
         * Empty here; in Braze it turns the SDK back on after disableSdk.
         */
        fun enableSdk(context: Context) {
        }

        fun disableSdk(context: Context) {
        }
    }
}
