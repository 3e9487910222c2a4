/*
 * Holds one grocery item's catalog data; the nullable fields cover a missing image, unit pricing
 * and deposit, and sample() returns a fixed instance.
 */
package model

import java.math.BigDecimal

data class GroceryProduct(
    val id: FoodId,
    val name: String,
    val price: Money,
    val description: String,
    val categoryId: Long,
    val mainCategoryId: Long,
    val ageRestricted: Boolean,
    val image: ProductImage?,
    val unitPrice: Float?,
    val unitType: String?,
    val depositPrice: Money?,
) {

    companion object {
        /**
         * Prices go through 22.0.toString(), so BigDecimal parses the string "22.0" instead of the
         * binary double.
         */
        fun sample(): GroceryProduct {
            return GroceryProduct(
                FoodId(0),
                "Fantazia",
                Money(BigDecimal(22.0.toString())),
                "sladeny napoj",
                0,
                0,
                false,
                null,
                12f,
                "eur",
                Money(BigDecimal(22.0.toString())),
            )
        }
    }
}
