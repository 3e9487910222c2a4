/*
 * Turns the outcome of a pending add-to-cart attempt into one UI reaction. pendingFoodEffect asks
 * pendingFood.state() which obstacle remains. Depending on the answer, it sets the shared dialog
 * or snack state, opens another screen through context, shows the 18+ policy dialog, or sends a
 * CartMsg to the global store. Only EverythingReady inserts the item into the cart and records
 * analytics.
 */
package ui.restaurant_compose

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState

import analytics.trackAddToCart
import analytics.trackEvent

import api.BistroError

import app.AppState
import app.send
import app.state as appState

import common.string

import core.CartMsg

import functional.State
import functional.getValueOrNull

import model.AgeConfirmedState
import model.FoodAvailability
import model.MerchandiseType
import model.PendingFood
import model.PendingFoodState
import model.Restaurant
import model.RestaurantId
import model.RestaurantLocality
import model.state

import sk.evlenex.bistro.R

import ui.restaurant_compose.RestaurantDetailDialog.ClosedRestaurantDialog
import ui.restaurant_compose.RestaurantDetailDialog.FoodNotAvailableDialog
import ui.startAdditions
import ui.startRestaurantsConflict
import ui.order.ConfirmAgeScreen
import ui.order.hasRestrictedProducts
import ui.order.plus18PolicyDialog

suspend fun pendingFoodEffect(pendingFood: PendingFood,
                              dialog: MutableState<RestaurantDetailDialog?>,
                              snack: MutableState<String?>,
                              compose: RestaurantDetailCompose,
                              restaurant: State<BistroError, Restaurant>?,
                              context: Context,
                              id: RestaurantId,
                              agePolicyDialog: AlertDialog,
                              reorder: MutableState<Boolean>,
                              ageConfirmedLocally: Boolean) {
    // Each branch relies on the fields its state implies. CantOrderNow, MissingAdditions and
    // EverythingReady need the item, and DifferentRestaurant needs otherRestaurant. A null there
    // throws through the !! operator.
    when (pendingFood.state()) {
        PendingFoodState.ClosedRestaurant -> {
            dialog.value = ClosedRestaurantDialog
        }
        PendingFoodState.FoodNotAvailable -> {
            dialog.value = FoodNotAvailableDialog(
                    pendingFood.item?.name ?: ""
            )
        }
        // The wording depends on merchandise type. Only a loaded restaurant of type Restaurant
        // gets the restaurant text. A null, failed or non-restaurant state falls back to the shop
        // text.
        PendingFoodState.CantPreorderFood -> snack.value =
                compose.string(
                        if (restaurant?.getValueOrNull()?.merchandiseType == MerchandiseType.Restaurant)
                            R.string.restaurant_preorder_not_available
                        else R.string.shop_preorder_not_available
                )
        PendingFoodState.CantOrderNow -> {
            // The cast requires the item's availability to be NotAvailable, and any other
            // availability throws ClassCastException. The result is the not-available text, a
            // newline, then the order-from label followed by fromDate fromTime - toTime.
            val availability = pendingFood.item!!.availability as FoodAvailability.NotAvailable
            val message = compose.string(
                    if (restaurant?.getValueOrNull()?.merchandiseType == MerchandiseType.Restaurant)
                        R.string.restaurant_food_not_available
                    else R.string.shop_product_not_available
            ) + "\n${
                compose.string(R.string.restaurant_order_from)
            } ${availability.fromDate} ${availability.fromTime} - ${availability.toTime}"

            val span = SpannableString(message)
            // The 0.8 relative size span runs from the inserted newline to the end of the text.
            // Because the message always contains that newline, indexOf never returns -1 here.
            span.setSpan(RelativeSizeSpan(0.8f), message.indexOf("\n"), span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            snack.value = span.toString()
        }
        PendingFoodState.DifferentRestaurant -> {
            context.startRestaurantsConflict(
                    pendingFood.otherRestaurant!!.name,
                    pendingFood.otherRestaurant!!.merchandiseType
            )
        }
        // A vague location is not resolved here. Instead, the store is asked to validate the
        // location for this restaurant id.
        PendingFoodState.VagueLocation -> {
            send(CartMsg.ValidateLocationForRestaurant(id))
        }
        PendingFoodState.MissingAdditions -> {
            context.startAdditions(
                    pendingFood.item!!.toAdditionsFood(),
                    pendingFood.restaurant,
                    listOf(),
                    null,
                    false
            )
        }
        is PendingFoodState.AgeNotConfirmed -> {
            // This check stops repeated runs of the effect from setting up the policy dialog again
            // while it is on screen. Cart existence and age confirmation are read from the global
            // app state at the moment of the call.
            if (!agePolicyDialog.isShowing) {
                compose.plus18PolicyDialog(
                        agePolicyDialog,
                        confirmAgeScreen = ConfirmAgeScreen.Cart,
                        cartExists = appState.value().order?.cart != null,
                        ageConfirmed = appState.value().order?.cart?.ageConfirmed == AgeConfirmedState.Confirmed,
                        productAgeRestricted = pendingFood.item?.ageRestricted == true
                )
            }
        }
        PendingFoodState.EverythingReady -> {
            reorder.value = false
            // ageRestricted is true when age was confirmed locally or when hasRestrictedProducts
            // reports restricted items for this pending food. The takeaway flag comes from the
            // pending food's locality.
            send(
                    CartMsg.InsertToCart(
                            pendingFood.item!!.id,
                            pendingFood.additions,
                            pendingFood.restaurant,
                            false,
                            pendingFood.restaurantLocality is RestaurantLocality.Takeaway,
                            pendingFood.amount,
                            ageRestricted = ageConfirmedLocally || hasRestrictedProducts(null, pendingFood),
                            categorySef = pendingFood.item!!.categorySef,
                            cuisineSef = pendingFood.item!!.cuisineSef
                    )
            )

            // Analytics run only after the insert has been sent. A missing categorySef is reported
            // as an empty string, and the price is converted to Double.
            compose.trackEvent(
                    "RestaurantDetailSelectProduct",
                    pendingFood.item!!.id.value.toString()
            )
            context.trackAddToCart(
                    pendingFood.item!!.name,
                    pendingFood.item!!.id,
                    pendingFood.item!!.categorySef ?: "",
                    pendingFood.item!!.price.value.toDouble()
            )

        }
    }
}
