// Stand-in for the Facebook SDK (com.facebook.android:facebook-login / facebook-core), a sign-in and app-events
// service that cannot be reached here. Plain stand-in, not the maker's code: only the members this app calls.
// Events are dropped.
package com.facebook.appevents

import android.app.Application
import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    fun logEvent(eventName: String) {
    }

    fun logEvent(eventName: String, parameters: Bundle?) {
    }

    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) {
    }

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, parameters: Bundle?) {
    }

    companion object {
        fun activateApp(application: Application) {
        }

        fun newLogger(context: Context, applicationId: String?): AppEventsLogger = AppEventsLogger()
    }
}

object AppEventsConstants {
    const val EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart"
    const val EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration"
    const val EVENT_PARAM_CONTENT = "fb_content"
    const val EVENT_PARAM_CONTENT_ID = "fb_content_id"
    const val EVENT_PARAM_CONTENT_TYPE = "fb_content_type"
    const val EVENT_PARAM_CURRENCY = "fb_currency"
    const val EVENT_PARAM_REGISTRATION_METHOD = "fb_registration_method"
}
