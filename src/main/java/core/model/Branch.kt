/*
 * Turns each BranchMsg into a Branch SDK BranchEvent and logs it with the supplied Context.
 * Customer events carry the message's revenue in euros. Menu, search and add-to-cart events carry
 * restaurant or cuisine data taken from the message, while order events read the current order
 * from StateHolder.state() instead. The result is whatever logEvent returns, or null when an order
 * event finds no current order, because the order branches run through let.
 */
package core.model

import android.content.Context
import gr.StateHolder
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.CurrencyType
import model.Discount

/**
 * Custom event names as sent to Branch; renaming one changes the event name recorded there.
 */
private const val BRANCH_CUSTOM_NEW_CUSTOMER_EMAIL = "NewCustomerEmail"
private const val BRANCH_CUSTOM_NEW_CUSTOMER_PHONE = "NewCustomerPhone"
private const val BRANCH_CUSTOM_RETURN_CUSTOMER_EMAIL = "ReturnCustomerEmail"
private const val BRANCH_CUSTOM_RETURN_CUSTOMER_PHONE = "ReturnCustomerPhone"
private const val BRANCH_CUSTOM_MENU_VIEW = "MenuView"
private const val BRANCH_CUSTOM_SERP = "Serp"
private const val BRANCH_CUSTOM_CHECKOUT = "CheckoutOpen"

/**
 * The when is used as an expression without an else branch, so every BranchMsg case must be
 * handled here.
 */
fun StateHolder.updateBranch(msg: BranchMsg, context: Context): Boolean? = when (msg) {
    is BranchMsg.TrackNewCustomerEmail -> BranchEvent(BRANCH_CUSTOM_NEW_CUSTOMER_EMAIL)
            .setRevenue(msg.revenue)
            .setCurrency(CurrencyType.EUR)
            .logEvent(context)
    is BranchMsg.TrackNewCustomerPhone -> BranchEvent(BRANCH_CUSTOM_NEW_CUSTOMER_PHONE)
            .setRevenue(msg.revenue)
            .setCurrency(CurrencyType.EUR)
            .logEvent(context)
    is BranchMsg.TrackReturnCustomerEmail -> BranchEvent(BRANCH_CUSTOM_RETURN_CUSTOMER_EMAIL)
            .setRevenue(msg.revenue)
            .setCurrency(CurrencyType.EUR)
            .logEvent(context)
    is BranchMsg.TrackReturnCustomerPhone -> BranchEvent(BRANCH_CUSTOM_RETURN_CUSTOMER_PHONE)
            .setRevenue(msg.revenue)
            .setCurrency(CurrencyType.EUR)
            .logEvent(context)
    is BranchMsg.TrackMenu -> {
        // Category and cuisine come from the restaurant's first category only; with no categories
        // both values passed are null.
        BranchEvent(BRANCH_CUSTOM_MENU_VIEW)
                .addCustomDataProperty("restaurant_iD", msg.restaurant.id.id.toString())
                .addCustomDataProperty("restaurant_name", msg.restaurant.name)
                .addCustomDataProperty("category", msg.restaurant.categories.firstOrNull()?.sefName)
                .addCustomDataProperty("cuisine", msg.restaurant.categories.firstOrNull()?.cuisine)
                .logEvent(context)
    }
    is BranchMsg.TrackSerp -> {
        // Records only the cuisine carried by the message.
        BranchEvent(BRANCH_CUSTOM_SERP)
                .addCustomDataProperty("cuisine", msg.cuisine)
                .logEvent(context)
    }
    is BranchMsg.TrackAddToCart -> {
        // Unlike the menu event, category and cuisine are taken straight from the message, not
        // from the restaurant.
        BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                .addCustomDataProperty("restaurant_iD", msg.restaurant.id.id.toString())
                .addCustomDataProperty("restaurant_name", msg.restaurant.name)
                .addCustomDataProperty("category", msg.category)
                .addCustomDataProperty("cuisine", msg.cuisine)
                .logEvent(context)
    }
    is BranchMsg.TrackOrder -> when (msg) {
        is BranchMsg.TrackOrder.TrackCheckout -> {
            // With no current order nothing is logged and this branch evaluates to null.
            state().order?.let {
                BranchEvent(BRANCH_CUSTOM_CHECKOUT)
                        .addCustomDataProperty("restaurant_iD", it.restaurant.id.id.toString())
                        .addCustomDataProperty("restaurant_name", it.restaurant.name)
                        .logEvent(context)
            }
        }

        is BranchMsg.TrackOrder.TrackPurchase -> {
            // The purchase is skipped, yielding null, when there is no current order.
            state().order?.let {
                // Transaction id and consumer status depend on checkout: with no checkout the id
                // is null and the status falls to RETURN. Coupon name and voucher_amount both come
                // from the first removable discount. Category and cuisine list the distinct
                // non-null item values joined by semicolons, so items pizza, pizza, burger give
                // "pizza;burger".
                BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                        .setTransactionID(it.checkout?.orderId)
                        .setRevenue(it.cart.total.value.toDouble())
                        .setCurrency(CurrencyType.EUR)
                        .setCoupon(it.cart.discounts.firstOrNull(Discount::isRemovable)?.name)
                        .addCustomDataProperty("restaurant_iD", it.restaurant.id.id.toString())
                        .addCustomDataProperty("restaurant_name", it.restaurant.name)
                        .addCustomDataProperty("category", it.cart.items.mapNotNull { item -> item.categorySef }.toSet().joinToString(";"))
                        .addCustomDataProperty("cuisine", it.cart.items.mapNotNull { item -> item.cuisine }.toSet().joinToString(";"))
                        .addCustomDataProperty("voucher_amount", it.cart.discounts.firstOrNull(Discount::isRemovable)?.price?.value?.toString())
                        .addCustomDataProperty("consumerstatus", if (it.checkout?.firstOrderEmail == true) {
                            "NEW"
                        } else {
                            "RETURN"
                        })
                        .logEvent(context)
            }
        }

        is BranchMsg.TrackOrder.TrackViewCart -> {
            state().order?.let {
                // Sends the same restaurant fields and joined category and cuisine as the purchase
                // event, without revenue, currency or coupon.
                BranchEvent(BRANCH_STANDARD_EVENT.VIEW_CART)
                        .addCustomDataProperty("restaurant_iD", it.restaurant.id.id.toString())
                        .addCustomDataProperty("restaurant_name", it.restaurant.name)
                        .addCustomDataProperty("category", it.cart.items.mapNotNull { item -> item.categorySef }.toSet().joinToString(";"))
                        .addCustomDataProperty("cuisine", it.cart.items.mapNotNull { item -> item.cuisine }.toSet().joinToString(";"))
                        .logEvent(context)
            }
        }
    }
}
