/*
 * Turns doubles, Money values and dates into display strings, and maps payment types, order
 * statuses, card types and food types to Android resource ids. Every mapping is a when expression
 * without an else branch, so a new constant in those types fails compilation until a branch is
 * added here. Amounts use the pattern 0.00, whose decimal separator follows the default locale, so
 * 3.5 shows as 3.50 € or 3,50 €.
 */
package ui

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import model.CardType
import model.FoodType
import model.Money
import model.OrderPaymentType
import model.OrderStatus

import sk.evlenex.bistro.R

// double value formatter

val Double.eur: String
    get() = DecimalFormat("0.00").format(this) + " €"

// Money formatters

val Money.eur: String
    get() {
        return DecimalFormat("0.00").format(value) + " €"
    }

/**
 * Java sees the eur getter as getEur(Money), so this function needs its own JVM name to avoid a
 * signature clash.
 */
@JvmName("eurOf")
fun Money.getEur(): String = eur

/**
 * This is renamed for the same reason, since this top-level function would also compile to
 * getEur(Money).
 */
@JvmName("eurOfMoney")
fun getEur(money: Money): String = money.eur

val Money.eurForGooglePay: String
    get() {
        // Gives the same two-decimal text without the euro suffix.
        return DecimalFormat("0.00").format(value)
    }

/** Returns date format in dd.MM.yyyy. */
val Date.dateFormat: String
    get() {
        // A new formatter is built on each call because a SimpleDateFormat is not thread-safe to
        // share.
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(this)
    }

val Date.dateFormatWitTextMonth: String
    get() {
        // Shows the day without a leading zero and the full month name in the default locale's
        // language.
        return SimpleDateFormat("d. MMMM yyyy", Locale.getDefault()).format(this)
    }

val Date.hoursAndMinutes: String
    get() {
        // Uses the 24-hour clock.
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)
    }

fun OrderPaymentType.getNameResource(): Int {
    return when (this) {
        OrderPaymentType.cash -> R.string.order_payment_cash
        OrderPaymentType.card -> R.string.order_payment_card
        OrderPaymentType.rememberedCard -> R.string.order_payment_remembered_card
        OrderPaymentType.googlePay -> R.string.order_payment_google_pay
        OrderPaymentType.applePay -> R.string.order_payment_apple_pay
        // Unknown falls back to the cash label.
        OrderPaymentType.unknown -> R.string.order_payment_cash
    }
}

fun OrderPaymentType.getImageResource(): Int {
    return when (this) {
        OrderPaymentType.cash -> R.drawable.ic_cart_cash
        OrderPaymentType.card -> R.drawable.ic_cart_card
        // Remembered cards reuse the plain card icon.
        OrderPaymentType.rememberedCard -> R.drawable.ic_cart_card
        OrderPaymentType.googlePay -> R.drawable.ic_google_pay
        OrderPaymentType.applePay -> R.drawable.ic_apple_pay
        OrderPaymentType.unknown -> R.drawable.ic_cart_cash
    }
}

fun OrderStatus.getImageResource(): Int {
    return when (this) {
        OrderStatus.WAITING -> R.drawable.ic_clock
        OrderStatus.ACCEPTED -> R.drawable.ic_check
        OrderStatus.DENIED -> R.drawable.ic_order_denied
    }
}

fun OrderStatus.getColor(): Int {
    return when (this) {
        OrderStatus.WAITING -> R.color.blue_rating
        OrderStatus.ACCEPTED -> R.color.primary
        OrderStatus.DENIED -> R.color.on_surface
    }
}

/** Returns resource drawable for type. */
fun creditCardImage(type: CardType?): Int {
    return when (type) {
        // A missing type shows the Visa icon.
        null, CardType.visa, CardType.visaelectron -> R.drawable.ic_visa
        CardType.mastercard -> R.drawable.ic_mastercard
        CardType.maestro -> R.drawable.ic_maestro
    }
}

fun foodTypeImage(type: FoodType): Int {
    return when (type) {
        FoodType.GlutenFree -> R.drawable.ic_gluten_free
        FoodType.WithoutLactose -> R.drawable.ic_lactose_free
        FoodType.Vegetal -> R.drawable.ic_vegetarian
        FoodType.Hot -> R.drawable.ic_hot1
        FoodType.Hot2 -> R.drawable.ic_hot2
        FoodType.Hot3 -> R.drawable.ic_hot3
    }
}
