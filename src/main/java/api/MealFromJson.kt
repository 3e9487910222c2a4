package api

import model.Food
import model.FoodAvailability
import model.FoodId
import model.ProductImage
import model.SelectableFood
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.bool
import sk.evlenex.bistro.bistroapi.exists
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.long
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullBool
import sk.evlenex.bistro.bistroapi.nullInt
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

/**
 * Converts [Json] into [SelectableFood.Meal]
 */
internal class MealFromJson(
    private val category: Json,
    private val alreadyOrderedFoodIds: List<Long>,
    private val discountProducts: List<Long>
) : (Json) -> SelectableFood.Meal {
    /**
     * The category supplies fields shared by its products: sef names, availability and preorder.
     * The product id is looked up in both id lists to set alreadyOrdered and discountProduct.
     */
    override fun invoke(product: Json): SelectableFood.Meal {
        // When is_enabled is false, NotAvailable takes enabled_from_date as its fromDate and
        // enabled_from and enabled_to as the window. hasSideDishes is true for any non-zero count.
        // Images stay null without a url, the deposit price defaults to the string "0", and
        // oldPrice is read only when the field exists.
        return SelectableFood.Meal(
            food = Food(
                id = FoodId(product.get("id").long),
                name = product.get("name").string,
                price = product.get("price_tax_incl").money,
                categorySef = category.get("categorySefName").string,
                cuisineSef = category.get("cuisine_sef_name").string,
                description = product.get("description_short").string,
                availability =
                if (category.get("is_enabled").bool)
                    FoodAvailability.Available
                else
                    FoodAvailability.NotAvailable(
                        fromDate = category.get("enabled_from_date").string,
                        fromTime = category.get("enabled_from").string,
                        toTime = category.get("enabled_to").string
                    ),
                canBePreordered = category.get("preorder").bool,
                hasSideDishes = (product.get("attributesCount").nullInt ?: 0) != 0,
                imageThumb = product.get("images").get("thumb").nullableImageUrl
                    ?.let { ProductImage.Image(it) },
                imageBig = product.get("images").get("big").nullableImageUrl
                    ?.let { ProductImage.Image(it) },
                depositPrice = product.get("total_deposit_price").nullString ?: "0",
                depositQuantity = product.get("total_deposit_quantity").nullInt ?: 0,
                ageRestricted = product.get("ageRestricted").nullBool ?: false
            ),
            alreadyOrdered = product.get("id").long in alreadyOrderedFoodIds,
            discountProduct = product.get("id").long in discountProducts,
            ageRestricted = product.get("ageRestricted").nullBool ?: false,
            foodTypes = product.get("foodTypes").mapItems(MenuFoodTypeFromJson),
            allergens = product.get("allergens").nullString ?: "",
            oldPrice = if (product.get("old_price_tax_incl").exists)
                product.get("old_price_tax_incl").money
            else
                null
        )
    }
}
