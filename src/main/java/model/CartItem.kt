/*
 * Cart line: API food plus category, cuisine, flag, note and Int-paired additions.
 */
package model

import api.CartFood

data class CartItem(
    val cartId: String,
    val food: CartFood,
    val categorySef: String?,
    val cuisine: String?,
    val hasAttr: Boolean,
    val note: String,
    val additions: List<Pair<Addition, Int>>
) {
    /**
     * Copies id, name, price, description, categorySef and cuisine (as cuisineSef); other fields
     * are dropped.
     */
    fun toAdditionsFood(): AdditionsFood {
        return AdditionsFood(
            food.id,
            food.name,
            food.price,
            food.description,
            categorySef = categorySef,
            cuisineSef = cuisine
        )
    }
}
