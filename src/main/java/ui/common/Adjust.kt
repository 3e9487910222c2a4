/*
 * Reports app analytics events to Adjust and, for most of them, to Branch too. Each public
 * extension builds an AdjustEvent from an AdjustEventType id and attaches string parameters
 * through logGeneralInfo and logPartnerAndPublisherParameter, which write every key as both a
 * partner and a callback parameter. It then calls Adjust.trackEvent. Branch gets the event either
 * directly through BranchEvent.logEvent or as a BranchMsg handed to send. Parameters and revenue
 * are always set before trackEvent is called.
 */
package ui.common

import android.content.Context
import android.os.Build

import app.send

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

import core.model.BranchMsg

import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent

import model.OrderRestaurant
import model.RestaurantId

/**
 * These six keys are public so other code can use the same parameter names; the keys below are
 * private to this file.
 */
const val CUISINE = "cuisine"
const val CATEGORY = "category"
const val RESTAURANT_NAME = "restaurant_name"
const val RESTAURANT_ID = "restaurant_iD"
const val CONSUMER_STATUS = "consumerstatus"
const val VOUCHER_AMOUNT = "voucher_amount"

private const val APP_VERSION = "app_version"
private const val AVG_RESTAURANT_RATING = "avg_restaurant_rating"

private const val CITY = "city"
/**
 * Used in logGeneralInfo when city is null, so every event built through it carries a city
 * parameter.
 */
private const val CITY_UNDEFINED = "UNDEFINED"
private const val DEVICE_TYPE = "device_type"

private const val ORDER_NUMBER = "ordernumber"

private const val ORDER_VALUE = "ordervalue"

private const val REST_AFFILIATE_ID = "rest_affiliate_id"
private const val RESTAURANT_REVIEWS = "restaurant_reviews"
private const val VOUCHER_BATCHNAME = "voucher_batchname"

/**
 * Login goes to both services: Adjust by event id, and Branch as its standard LOGIN event, which
 * is logged against this Context.
 */
fun Context.adjustLogin() {
	Adjust.trackEvent(AdjustEvent(AdjustEventType.IDENTIFY_LOGIN.id))
	BranchEvent(BRANCH_STANDARD_EVENT.LOGIN).logEvent(this)
}

fun Context.adjustBistroSignUp() {
	Adjust.trackEvent(AdjustEvent(AdjustEventType.IDENTIFY_SIGNUP.id))
	BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION).logEvent(this)
}

/**
 * Revenue is attached to the Adjust event in the caller's currency, while the Branch message
 * carries only the amount.
 */
fun Context.adjustTransactionNewConsumerEmail(revenue: Double, currency: String) {
	val event = AdjustEvent(AdjustEventType.TRANSACTION_NEW_CONSUMER_EMAIL.id)
	event.setRevenue(revenue, currency)
	Adjust.trackEvent(event)
	send(BranchMsg.TrackNewCustomerEmail(revenue))
}

/**
 * Same steps as the email variant; only the Adjust event id and the BranchMsg type differ.
 */
fun Context.adjustTransactionNewConsumerPhone(revenue: Double, currency: String) {
	val event = AdjustEvent(AdjustEventType.TRANSACTION_NEW_CONSUMER_PHONE.id)
	event.setRevenue(revenue, currency)
	Adjust.trackEvent(event)
	send(BranchMsg.TrackNewCustomerPhone(revenue))
}

fun Context.adjustTransactionReturnConsumerEmail(revenue: Double, currency: String) {
	val event = AdjustEvent(AdjustEventType.TRANSACTION_RETURN_CONSUMER_EMAIL.id)
	event.setRevenue(revenue, currency)
	Adjust.trackEvent(event)
	send(BranchMsg.TrackReturnCustomerEmail(revenue))
}

fun Context.adjustTransactionReturnConsumerPhone(revenue: Double, currency: String) {
	val event = AdjustEvent(AdjustEventType.TRANSACTION_RETURN_CONSUMER_PHONE.id)
	event.setRevenue(revenue, currency)
	Adjust.trackEvent(event)
	send(BranchMsg.TrackReturnCustomerPhone(revenue))
}

/**
 * Needs no Context because only Adjust is notified.
 */
fun adjustFirstOpen() {
	Adjust.trackEvent(AdjustEvent(AdjustEventType.FIRST_OPEN.id))
}

/**
 * The cuisine value is reported under the CATEGORY key, and the same value goes to Branch in the
 * search-results message.
 */
fun Context.adjustRestaurants(city: String?, cuisine: String?) {
	val event = AdjustEvent(AdjustEventType.RESTAURANTS.id)
	logGeneralInfo(event, city)
	logPartnerAndPublisherParameter(event, CATEGORY, cuisine)
	Adjust.trackEvent(event)
	send(BranchMsg.TrackSerp(cuisine))
}

fun Context.adjustBasket(
	city: String?,
	category: Set<String>,
	cuisine: Set<String>,
	restaurantId: RestaurantId?,
	restaurantName: String?
) {
	val event = AdjustEvent(AdjustEventType.BASKET.id)
	logGeneralInfo(event, city)
	// Only the first element of the set is sent, in the set's iteration order; an empty set passes
	// null.
	logPartnerAndPublisherParameter(event, CATEGORY, category.firstOrNull())
	// The restaurant is reported by its inner id as a string, e.g. an id of 42 becomes "42"; a
	// null restaurantId passes null.
	logPartnerAndPublisherParameter(event, REST_AFFILIATE_ID, restaurantId?.id?.toString())
	logPartnerAndPublisherParameter(event, RESTAURANT_NAME, restaurantName)
	Adjust.trackEvent(event)
	send(BranchMsg.TrackOrder.TrackViewCart)
}

fun Context.adjustCheckout(
	city: String?,
	category: String?,
	cuisine: String?,
	restaurantId: RestaurantId?,
	restaurantName: String?
) {
	val event = AdjustEvent(AdjustEventType.CHECKOUT.id)
	logGeneralInfo(event, city)
	logPartnerAndPublisherParameter(event, CATEGORY, category)
	logPartnerAndPublisherParameter(event, REST_AFFILIATE_ID, restaurantId?.id?.toString())
	logPartnerAndPublisherParameter(event, RESTAURANT_NAME, restaurantName)
	Adjust.trackEvent(event)
	send(BranchMsg.TrackOrder.TrackCheckout)
}

/**
 * Unlike basket and checkout, the menu event sends no Branch message. Rating and review count
 * arrive already formatted as strings.
 */
fun Context.adjustMenu(
	city: String?,
	category: String?,
	cuisine: String?,
	restaurantAvgRating: String?,
	restaurantId: RestaurantId?,
	restaurantReviews: String?,
	restaurantName: String?,
) {
	val event = AdjustEvent(AdjustEventType.MENU.id)
	logGeneralInfo(event, city)
	logPartnerAndPublisherParameter(event, CATEGORY, category)
	logPartnerAndPublisherParameter(event, AVG_RESTAURANT_RATING, restaurantAvgRating)
	logPartnerAndPublisherParameter(event, REST_AFFILIATE_ID, restaurantId?.id?.toString())
	logPartnerAndPublisherParameter(event, RESTAURANT_NAME, restaurantName)
	logPartnerAndPublisherParameter(event, RESTAURANT_REVIEWS, restaurantReviews)
	Adjust.trackEvent(event)
}

/**
 * The purchase event sends the most parameters of any event here, and it also carries revenue and
 * an order id.
 */
fun Context.adjustTransaction(
	city: String?,
	category: Set<String>,
	cuisine: Set<String>,
	restaurantId: RestaurantId?,
	restaurantName: String?,
	orderNumber: String?,
	consumerStatus: String?,
	orderValue: Double,
	voucherAmount: String?,
	voucherBatchname: String?,
) {
	val event = AdjustEvent(AdjustEventType.TRANSACTION.id)
	logGeneralInfo(event, city)
	logPartnerAndPublisherParameter(event, CATEGORY, category.firstOrNull())
	logPartnerAndPublisherParameter(event, ORDER_NUMBER, orderNumber)
	logPartnerAndPublisherParameter(event, CONSUMER_STATUS, consumerStatus)
	// The order value is also sent as text, e.g. 12.5 becomes "12.5", in addition to the numeric
	// revenue set below.
	logPartnerAndPublisherParameter(event, ORDER_VALUE, orderValue.toString())
	logPartnerAndPublisherParameter(event, REST_AFFILIATE_ID, restaurantId?.id?.toString())
	logPartnerAndPublisherParameter(event, RESTAURANT_NAME, restaurantName)
	logPartnerAndPublisherParameter(event, VOUCHER_AMOUNT, voucherAmount)
	logPartnerAndPublisherParameter(event, VOUCHER_BATCHNAME, voucherBatchname)

	// The currency is fixed to EUR here, whereas the consumer-transaction functions above take it
	// from the caller. The orderNumber also serves as the Adjust order id.
	event.setRevenue(orderValue, "EUR")
	event.setOrderId(orderNumber)
	Adjust.trackEvent(event)
	send(BranchMsg.TrackOrder.TrackPurchase)
}

/**
 * Adds the three parameters shared by the screen events: a fixed app version string, the device
 * model from Build.MODEL, and the city or CITY_UNDEFINED.
 */
private fun logGeneralInfo(event: AdjustEvent, city: String?) {
	logPartnerAndPublisherParameter(event, APP_VERSION, "9.4")
	logPartnerAndPublisherParameter(event, DEVICE_TYPE, Build.MODEL)
	logPartnerAndPublisherParameter(event, CITY, city ?: CITY_UNDEFINED)
}

private fun logPartnerParameter(event: AdjustEvent, key: String, value: String?) {
	event.addPartnerParameter(key, value)
}

private fun logPublisherParameter(event: AdjustEvent, key: String, value: String?) {
	// Writes the pair as an Adjust callback parameter.
	event.addCallbackParameter(key, value)
}

/**
 * Each call adds one partner and one callback parameter with the same key and value.
 */
private fun logPartnerAndPublisherParameter(event: AdjustEvent, key: String, value: String?) {
	logPartnerParameter(event, key, value)
	logPublisherParameter(event, key, value)
}

fun Context.branchAddToCart(restaurant: OrderRestaurant, category: String?, cuisine: String?) {
}
