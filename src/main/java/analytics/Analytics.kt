/*
 * Reports app activity to Google Analytics, Firebase Analytics and the Facebook app-events logger.
 * The trackers come from Context extension properties that cast the application context to
 * BistroApp, so every caller needs a Context whose application is a BistroApp. The View,
 * ComposeView and ViewBinding variants of trackEvent forward to the Context version, which logs
 * the event locally and then sends one GA event hit and one Firebase event. Orders and cart
 * additions build their own ecommerce payloads instead. The JvmName wrappers give Java callers
 * distinct static names for the same helpers.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding

import app.BistroApp
import app.logTackingEvents

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.firebase.analytics.FirebaseAnalytics

import common.debounceClick

import java.math.BigDecimal
import java.util.Currency

import model.DeliveryCartType
import model.FoodId
import model.Order
import model.OrderRestaurant
import model.div

/**
 * Each call asks the GoogleAnalytics singleton for a new Tracker, so callers should keep the
 * result rather than call this repeatedly. A local dispatch period of 1 makes queued hits go out
 * about every second.
 */
fun Context.analyticsTracker(trackerId: String): Tracker =
        GoogleAnalytics.getInstance(this).let { analytics ->
            analytics.setLocalDispatchPeriod(1)
            analytics.newTracker(trackerId).apply {
                enableExceptionReporting(true)
                enableAdvertisingIdCollection(true)
                enableAutoActivityTracking(true)
            }

        }

/**
 * Without this name, the extension above and this function would both compile to
 * analyticsTracker(Context, String) in Java and clash.
 */
@JvmName("analyticsTrackerFor")
fun analyticsTracker(context: Context, trackerId: String): Tracker = context.analyticsTracker(trackerId)



/**
 * Sends one finished order twice: as a GA purchase action on a screen-view hit, and as a Firebase
 * PURCHASE event with one bundle per cart line.
 */
fun Context.logTransaction(order: Order) {

    val hit = HitBuilders.ScreenViewBuilder()

    val ecommerceAction = ProductAction(ProductAction.ACTION_PURCHASE).apply {
        // An order without an id is sent with an empty transaction ID instead of failing.
        setTransactionId(order.id?.toString() ?: "")
        setTransactionAffiliation(order.restaurant.name + ", " + address(order.restaurant))
        setTransactionRevenue(order.cart.total.value.toDouble())
        setTransactionTax(order.cart.tax.value.toDouble())
        // Takeaway has no shipping cost. Upstairs delivery uses its own price and falls back to
        // the normal delivery price when that is null. Adding a DeliveryCartType value breaks this
        // exhaustive when until it is handled.
        setTransactionShipping(when(order.cart.selectedDelivery) {
            DeliveryCartType.takeaway -> 0.0
            DeliveryCartType.delivery -> order.cart.deliveryPrice.value.toDouble()
            DeliveryCartType.upstairsDelivery -> (order.cart.upstairsDeliveryPrice?.value ?: order.cart.deliveryPrice.value).toDouble()
        })
    }

    hit.setProductAction(ecommerceAction)

    order.cart.items.forEach { i ->
        val product = Product().apply {
            setId(i.food.id.value.toString())
            setName(i.food.name)
            // If no restaurant category matches, the name becomes "Unknown:" plus the id, for
            // example "Unknown:42".
            val cat = order.restaurant.categories.find { it.id == i.food.categoryId }
            setCategory(cat?.name ?: ("Unknown:" + i.food.categoryId))

            // The food price is treated as the line total. Dividing by quantity gives the unit
            // price: 12.00 for quantity 3 sends 4.00.
            setPrice(i.food.price.div(i.food.quantity).value.toDouble())
            setQuantity(i.food.quantity)
        }

        hit.addProduct(product)
    }

    val event = hit.build()

    // Both values stay set on the shared tracker, so they also apply to later hits sent through
    // it.
    gaTracker.setScreenName("transaction")
    gaTracker.set("&cu", "EUR")

    gaTracker.send(event)


    val bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.TRANSACTION_ID, order.id ?: "")
        putString(FirebaseAnalytics.Param.AFFILIATION, order.restaurant.name + ", " + address(order.restaurant))
        // Same shipping rule as the GA branch, but chosen from the cart's boolean flags and sent
        // as a string.
        putString(FirebaseAnalytics.Param.SHIPPING, (if (order.cart.isTakeaway) 0.0 else (if (order.cart.isUpstairsDelivery) (order.cart.upstairsDeliveryPrice?.value ?: order.cart.deliveryPrice.value).toDouble() else order.cart.deliveryPrice.value.toDouble())).toString())
        putString(FirebaseAnalytics.Param.TAX, order.cart.tax.value.toString())
        putDouble(FirebaseAnalytics.Param.VALUE, order.cart.total.value.toDouble())
        putDouble(FirebaseAnalytics.Param.PRICE, order.cart.total.value.toDouble())
        putString(FirebaseAnalytics.Param.CURRENCY, "EUR")

        // Both PRICE and VALUE carry the unit price, computed as in the GA products.
        val bundles = order.cart.items.map { bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to it.food.id.value.toString(),
                FirebaseAnalytics.Param.ITEM_NAME to it.food.name,
                FirebaseAnalytics.Param.ITEM_CATEGORY to (it.food.categoryName),
                FirebaseAnalytics.Param.PRICE to it.food.price.div(it.food.quantity).value.toDouble(),
                FirebaseAnalytics.Param.VALUE to it.food.price.div(it.food.quantity).value.toDouble(),
                "quantity" to it.food.quantity,
                FirebaseAnalytics.Param.CURRENCY to "EUR")
        }

        putParcelableArray(FirebaseAnalytics.Param.ITEMS, bundles.toTypedArray())
    }
    firebaseTracker.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)


}

private fun address(restaurant: OrderRestaurant): String {
    // Formats the address as "street number, postcode city".
    return restaurant.contact.street + " " + restaurant.contact.streetNumber + ", " + restaurant.contact.postcode + " " + restaurant.contact.city
}

fun ComposeView.trackEvent(eventName: String, moreInfo: String? = null) {
    context.trackEvent(eventName, moreInfo)
}

fun ViewBinding.trackEvent(eventName: String, moreInfo: String? = null) {
    root.context.trackEvent(eventName, moreInfo)
}

/**
 * Sends one UI event to GA and Firebase. The optional value, currency and label are added only
 * when they are non-null, except the Firebase item_name.
 */
fun Context.trackEvent(eventName: String, moreInfo: String? = null, category: String? = null, value: BigDecimal? = null, currency: String? = null) {

    (moreInfo ?: "empty").logTackingEvents(eventName + " - ")

    //// Google Analytics +++++++++++++

    val gaTracker = this.gaTracker

    // If no category is given, the event is filed under "UIAction".
    val gaHit = HitBuilders.EventBuilder()
        .setCategory(category ?: "UIAction")
        .setAction(eventName)
        .apply {
            if (value != null)
                // toLong drops the fraction, so 9.99 is sent to GA as 9.
                setValue(value.toLong())

            if (currency != null) {
                set("currency", currency)
            }

            if (moreInfo != null)
                setLabel(moreInfo)
        }
        .build()

    gaTracker.send(gaHit)



    //// Firebase Analytics ++++++++++++

    val firebaseTracker = this.firebaseTracker

    val bundle = Bundle()
    // This is stored even when moreInfo is null, unlike the GA label.
    bundle.putString("item_name", moreInfo)
    if (value != null)
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value.toDouble())

    if (currency != null) {
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
    }

    // The caller's eventName is used as the Firebase event name unchanged.
    firebaseTracker.logEvent(eventName, bundle)

}

fun View.trackEvent(eventName: String, moreInfo: String? = null, category: String? = null) {
    this.context.trackEvent(eventName, moreInfo, category)
}

/**
 * Returns a click-listener lambda rather than installing one. On each click it records the event
 * before running the action.
 */
fun View.trackedOnClick(analyticsEvent: String, action: () -> Unit)
        = ({ _: View ->
    trackEvent(analyticsEvent)
    action()
})

/**
 * The cast throws ClassCastException when the application is not a BistroApp.
 */
val Context.facebookLogger: AppEventsLogger
    get() = (this.applicationContext as BistroApp).facebookLogger

val Context.firebaseTracker: FirebaseAnalytics
    get() = (this.applicationContext as BistroApp).firebaseTracker


val Context.gaTracker: Tracker
    get() = (this.applicationContext as BistroApp).gaTracker

/**
 * The gaTracker property getter already compiles to getGaTracker(Context), so these two functions
 * need separate Java names.
 */
@JvmName("gaTrackerOf")
fun Context.getGaTracker(): Tracker = gaTracker

@JvmName("gaTrackerFor")
fun getGaTracker(context: Context): Tracker = context.gaTracker

@JvmName("facebookLoggerOf")
fun Context.getFacebookLogger(): AppEventsLogger = facebookLogger

@JvmName("facebookLoggerFor")
fun getFacebookLogger(context: Context): AppEventsLogger = context.facebookLogger

/**
 * Logs an add-to-cart event to Firebase and to Facebook. The price is both Firebase's PRICE and
 * VALUE and Facebook's value-to-sum.
 */
fun Context.trackAddToCart(foodName: String, foodID: FoodId, categorySef: String, price: Double) {

    val firebaseParams = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categorySef)
        putString(FirebaseAnalytics.Param.ITEM_NAME, foodName)
        putString(FirebaseAnalytics.Param.ITEM_ID, foodID.value.toString())
        putDouble(FirebaseAnalytics.Param.PRICE, price)
        putDouble(FirebaseAnalytics.Param.VALUE, price)
        putString(FirebaseAnalytics.Param.CURRENCY,  "EUR")
    }

    firebaseTracker.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, firebaseParams)

    val param = Bundle().apply {
        putString(AppEventsConstants.EVENT_PARAM_CONTENT, foodName)
        putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, foodID.value.toString())
        putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, categorySef)
        putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "EUR")
    }

    facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, param)

}

/**
 * Records a purchase amount in euros, with the currency given both as the Currency argument and as
 * a parameter.
 */
fun AppEventsLogger.purchase(price: BigDecimal) {
    logPurchase(price, Currency.getInstance("EUR"),
            Bundle().apply {
                putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "EUR")
            })
}

/**
 * Logs the completed-registration event with the sign-in method as its parameter.
 */
fun AppEventsLogger.login(method: String) {
    val param = Bundle().apply {
        putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method)
    }
    logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, param)
}

@JvmName("loginWith")
fun login(logger: AppEventsLogger, method: String) = logger.login(method)

/**
 * Logs a custom event with no parameters.
 */
fun AppEventsLogger.searchLocation() {
    logEvent("FindLocation")
}

/**
 * Renders a flag as "ON" or "OFF".
 */
fun onOff(value: Boolean) : String {
    return if (value) "ON" else "OFF"
}
