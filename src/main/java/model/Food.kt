/*
 * Read-only record of a food item with price, availability, images, deposit and age-restriction
 * data. Its one method projects the item into the narrower AdditionsFood.
 */
package model

data class Food(
    val id: FoodId,
    val name: String,
    val price: Money,
    val categorySef: String?,
    val cuisineSef: String?,
    val description: String,
    val availability: FoodAvailability,
    val canBePreordered: Boolean,
    val hasSideDishes: Boolean,
    val imageThumb: ProductImage?,
    val imageBig: ProductImage?,
    val depositPrice: String,
    val depositQuantity: Int,
    val ageRestricted: Boolean
) {
    /**
     * Only id, name, price, description and the two nullable sef values carry over, and nulls pass
     * through as they are.
     */
    fun toAdditionsFood(): AdditionsFood {
        return AdditionsFood(
            id = id,
            name = name,
            price = price,
            description = description,
            categorySef = categorySef,
            cuisineSef = cuisineSef
        )
    }
}
