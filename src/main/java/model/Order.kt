/*
 * Models a checkout order and adds helpers around it: converting credits to positive or negative
 * money, deciding whether the checkout user form can collapse, building an OrderRestaurant from a
 * Restaurant, and picking an initial payment type from saved ComfortPay cards. toCheckoutPayment
 * reads the hasOnlinePayment and defaultPaymentCard flags that orderRestaurant copies from the
 * restaurant.
 */
package model

import core.OrderMsg
import java.math.BigDecimal
import java.util.Date

/**
 * The id, phoneHash, checkout, variableSymbol and lastMsg fields are nullable, so readers must
 * handle their absence.
 */
data class Order(
    val customerInfo: CheckoutUser,
    val paymentCards: CheckoutPayment,
    val deliveryType: DeliveryTypeOrder,
    val ageAgreed: Boolean,
    val address: CheckoutAddress,
    val state: OrderState,
    val id: String?,
    val cart: Cart,
    val locality: DeliveryLocality,
    val restaurant: OrderRestaurant,
    val phoneHash: String?,
    val agreements: List<AgreementID>,
    val checkout: OrderCheckout?,
    val variableSymbol: String?,
    val lastMsg: OrderMsg?
)

// Every full 25 credits are worth 0.5
fun Credits.toMoney() = Money(BigDecimal((value / 25)).multiply(BigDecimal("0.5")))

/**
 * Uses the same division by 25 as toMoney but yields a negative amount, so 50 credits give -1.0.
 */
fun Credits.toMoneyMinus() = Money(BigDecimal((value / 25)).multiply(BigDecimal("-0.5")))

val Order.cartHashString get() = cart.hash.value

/**
 * A Bistro token makes the phone optional; any other token also needs a non-blank phone besides a
 * login and non-blank names and email.
 */
fun CheckoutUser.showCollapsedLayout() = isLogged &&
        firstName.isNotBlank() &&
        lastName.isNotBlank() &&
        email.isNotBlank() &&
        (token is Token.Bistro || phone.isNotBlank())

fun CheckoutUser.showExpandedLayout() = showCollapsedLayout().not()

/**
 * Cash and meal-voucher support come from checking the restaurant's paymentTypes list, and
 * delivery times come from its orderInfo.
 */
fun orderRestaurant(restaurant: Restaurant) = OrderRestaurant(
    id = restaurant.id,
    name = restaurant.name,
    openInfo = restaurant.openInfo,
    contact = restaurant.contact,
    tastyTomorrow = restaurant.tastyTomorrow,
    takeawayTimes = restaurant.takeawayTimes,
    categories = restaurant.categories,
    hasOnlinePayment = restaurant.hasOnlinePayment,
    hasCashPayment = restaurant.paymentTypes.contains(PaymentTypes.CASH),
    hasGooglePay = restaurant.hasGooglePay,
    hasFoodVoucherPayment = restaurant.paymentTypes.contains(PaymentTypes.MEAL_VOUCHER),
    hasTakeaway = restaurant.hasTakeaway,
    onlyTakeaway = restaurant.onlyTakeaway,
    trackable = restaurant.trackable,
    availableDeliveryTimes = restaurant.orderInfo.availableDeliveryTimes,
    deliveryLaterAvailable = restaurant.orderInfo.deliveryLaterAvailable,
    deliverySelectAvailable = restaurant.orderInfo.deliverySelectAvailable,
    upsellCuisines = restaurant.upsellCuisines,
    defaultPaymentCard = restaurant.defaultPaymentCard,
    takeawayAddress = restaurant.takeawayAddress,
    specialDeliveryCondition = restaurant.specialDeliveryCondition,
    merchandiseType = restaurant.merchandiseType,
    type = restaurant.type
)

fun ComfortPayCards.toCheckoutPayment(restaurant: OrderRestaurant) : CheckoutPayment {
    // With online payment, the card marked main wins, else the first card, as ComfortPay; without
    // online payment the result is always Cash.
    val payType = if (restaurant.hasOnlinePayment) {
        (cards.firstOrNull { it.main } ?: cards.firstOrNull())?.let { card ->
            CheckoutPaymentType.ComfortPay(card)
        } ?: if (restaurant.defaultPaymentCard)
            // Reached only when there are no cards at all.
            CheckoutPaymentType.Card(false)
        else
            CheckoutPaymentType.Cash
    } else CheckoutPaymentType.Cash

    // The full card list is kept alongside the chosen type.
    return CheckoutPayment(cards, payType)
}
