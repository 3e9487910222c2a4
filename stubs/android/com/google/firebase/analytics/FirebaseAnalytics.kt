// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which needs an initialised
// FirebaseApp and the Firebase service. Plain stand-in, not the maker's code: only the members this app
// calls; events are dropped.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
    }

    object Event {
        const val ADD_TO_CART = "add_to_cart"
        const val PURCHASE = "purchase"
    }

    object Param {
        const val AFFILIATION = "affiliation"
        const val CURRENCY = "currency"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEMS = "items"
        const val PRICE = "price"
        const val SHIPPING = "shipping"
        const val TAX = "tax"
        const val TRANSACTION_ID = "transaction_id"
        const val VALUE = "value"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
