/*
 * Wraps either a restaurant Food or a GroceryProduct behind one set of abstract display
 * properties, so callers read name, price, images and deposit without knowing the source. Each
 * subclass forwards most properties to its wrapped item and takes the flags, food types, allergens
 * and old price from its constructor.
 */
package model

import java.math.BigDecimal
import java.text.DecimalFormat

sealed class SelectableFood {

    data class Meal(
        val food: Food,
        val alreadyOrdered: Boolean,
        val discountProduct: Boolean,
        override val ageRestricted: Boolean,
        override val foodTypes: List<FoodType>,
        override val allergens: String,
        override val oldPrice: Money?
    ): SelectableFood() {
        override val name get() = food.name
        override val id get() = food.id
        override val price get() = food.price
        override val description get() = food.description
        override val imageBig get() = food.imageBig
        override val imageThumb get() = food.imageThumb
        /**
         * Yields the deposit price only when the deposit quantity is positive; at zero it returns
         * null even if a price is set.
         */
        override val deposit: String? get() {
            val deposit = food.depositPrice
            return if (food.depositQuantity > 0) {
                deposit
            } else {
                null
            }
        }
    }

    data class Grocery(
        val product: GroceryProduct,
        override val ageRestricted: Boolean,
        override val foodTypes: List<FoodType>,
        override val allergens: String,
        override val oldPrice: Money?
    ): SelectableFood() {
        override val name get() = product.name
        override val id get() = product.id
        override val price get() = product.price
        override val description get() = product.description
        /**
         * A grocery product has one image, so it serves as both the large image and the thumbnail.
         */
        override val imageBig get() = product.image
        override val imageThumb get() = product.image
        /**
         * Formats the deposit amount to two decimals, so 1.5 becomes 1.50, using the default
         * locale's separator; null when there is no deposit price.
         */
        override val deposit: String? get() = product.depositPrice?.value?.let { DecimalFormat("0.00").format(it) }

        companion object {
            /**
             * Builds a fixed sample; the old price comes from the string 22.0, so the BigDecimal
             * keeps exactly that value and scale.
             */
            fun mockSample() = Grocery(
                product = GroceryProduct.sample(),
                ageRestricted = false,
                foodTypes = listOf(FoodType.GlutenFree),
                allergens = "allergens",
                oldPrice = Money(BigDecimal(22.0.toString()))
            )
        }
    }

    abstract val oldPrice: Money?
    abstract val name: String
    abstract val id: FoodId
    abstract val price: Money
    abstract val description: String
    abstract val imageBig: ProductImage?
    abstract val imageThumb: ProductImage?
    abstract val deposit: String?
    abstract val ageRestricted: Boolean
    abstract val foodTypes: List<FoodType>
    abstract val allergens: String
}
