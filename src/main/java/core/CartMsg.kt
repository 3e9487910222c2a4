/*
 * Defines a sealed set of cart messages that all implement BaseMsg, so a `when` over CartMsg can
 * cover every case without an else branch. Each subtype only carries data and has no behaviour.
 * The `object` subtypes are payload-free singletons, compared by identity. The `class` subtypes
 * carry the inputs for one action.
 */
package core

import gr.BaseMsg
import model.Addition
import model.CartItem
import model.DeliveryCartType
import model.DeliveryLocality
import model.DeliveryLocalityKey
import model.Food
import model.FoodId
import model.OrderRestaurant
import model.RestaurantId
import model.RestaurantLocality
import model.RestaurantSef
import model.SelectedAddition
import ui.order.ConfirmAgeScreen

sealed class CartMsg : BaseMsg {
    class SetRestaurantLocality(
        val restaurant: RestaurantId,
        val locality: RestaurantLocality
    ) : CartMsg()

    object CleanRestaurantLocality : CartMsg()

    class SelectFood(
        val restaurant: OrderRestaurant,
        val item: Food?,
        val locality: RestaurantLocality,
        val amount: Int = 1
    ) : CartMsg()

    class SetDeliveryType(
        val type: DeliveryCartType
    ) : CartMsg()

    /**
     * ageRestricted has no default but follows the defaulted isTakeaway and amount. Callers must
     * therefore pass it by name, or pass every earlier argument by position.
     */
    class InsertToCart(
        val foodId: FoodId,
        val additions: SelectedAddition,
        val restaurant: OrderRestaurant,
        val fromUpsell: Boolean,
        //for pick up order
        val isTakeaway: Boolean = false,
        val amount: Int = 1,
        val ageRestricted: Boolean,
        val categorySef: String?,
        val cuisineSef: String?,
    ) : CartMsg()

    class AddAdditionsToCart(
        val additions: Map<Addition, Int>,
        val cartItem: CartItem,
        val restaurant: OrderRestaurant
    ) : CartMsg()

    class RemoveDiscountFromCart(val discountId: Long): CartMsg()

    object ClearSelectedFood : CartMsg()


    class SetFoodNote(
        val cartItem: CartItem,
        val locality: DeliveryLocalityKey,
        val note: String
    ) : CartMsg()
    object LoadCart : CartMsg()
    class InsertDiscountToCart(val code: String) : CartMsg()


    class SelectAdditions(val additions: Map<Addition, Int>) : CartMsg()
    object DropPreviousOrder : CartMsg()
    /**
     * The order is identified by a String here, while the restaurant uses the RestaurantSef type.
     */
    class ReorderCart(val orderID: String, val id: RestaurantSef): CartMsg()


    object ResetOldRestaurantLocality : CartMsg()

    class SelectGift(
        val giftId: Int,
        val discountId: Long,
        val locality: DeliveryLocality
    ) : CartMsg()
    class InsertDiscountToCartFromReferral(val code: String) : CartMsg()
    object ResetInsertDiscountToCartFromReferral : CartMsg()
    object ToggleSurcharge : CartMsg()

    /**
     * Unlike most subtypes here, this is a data class, so two instances with the same screen
     * compare equal and share a hash code.
     */
    data class CheckAge18PlusStatus(val confirmAgeScreen: ConfirmAgeScreen) : CartMsg()
    /**
     * Also a data class, so its equality covers both the confirmed flag and the screen.
     */
    data class ConfirmAge18Plus(
        val confirmed: Boolean,
        val confirmAgeScreen: ConfirmAgeScreen
    ) : CartMsg()
    object ConfirmAgeLocally : CartMsg()
    object ResetCheckAge18PlusStatus : CartMsg()

    object InsertCreditsToCart : CartMsg()
    object RemoveCreditsFromCart : CartMsg()
    object ResetCartError : CartMsg()
    class SetPreciseLocality(val restaurant: RestaurantId, val locality: DeliveryLocality) : CartMsg()
    class ValidateLocationForRestaurant(val restaurant: RestaurantId) : CartMsg()
    class ValidateLocationForCart(val restaurant: RestaurantId, val deliveryType: DeliveryCartType) : CartMsg()
    object ValidateLocationForRestaurantReset : CartMsg()
    object ValidateCartAndOpenCheckout : CartMsg()
    /**
     * The item is identified by a plain String, not by the FoodId type that InsertToCart uses.
     */
    class IncreaseItemInCart(val foodItemId: String) : CartMsg()
    class DecreaseItemInCart(val foodItemId: String) : CartMsg()
    object ValidateCartAndOpenCheckoutReset : CartMsg()
}
