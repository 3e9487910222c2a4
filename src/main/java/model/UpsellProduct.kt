/*
 * Immutable upsell product record whose discount price, category name, food types and big image
 * may be null. Tax-inclusive prices use Money, while depositPrice is a plain String beside an Int
 * depositQuantity.
 */
package model

data class UpsellProduct(
    val name: String,
    val cuisineSefName: String,
    val categorySefName: String?,
    val id: FoodId,
    val priceTaxIncl: Money,
    val descriptionShort: String,
    val ageRestricted: Boolean,
    val discountPriceTaxIncl: Money?,
    val allergens: String,
    val foodTypes: List<FoodType>?,
    val imageBig: String?,
    val attributesCount: Int,
    val isHideInCartUpsell: Boolean,
    val isPlaceholder: Boolean,

    val depositPrice: String,
    val depositQuantity: Int
)
