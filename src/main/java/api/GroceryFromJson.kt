/*
 * Builds a grocery entry from one product Json object. The product's id, name, prices, categories
 * and image go into a GroceryProduct, which is wrapped in SelectableFood.Grocery together with
 * food types, allergens and old price. Required fields use the non-null accessors, while optional
 * ones either stay nullable or fall back to fixed defaults. Food types are mapped item by item
 * through FoodTypeFromJson.
 */
package api

import model.FoodId
import model.GroceryProduct
import model.ProductImage
import model.SelectableFood
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.long
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullBool
import sk.evlenex.bistro.bistroapi.nullFloat
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

/**
 * Converts json to [SelectableFood.Grocery]
 */
internal object GroceryFromJson : (Json) -> SelectableFood.Grocery {
    /**
     * The image becomes Placeholder only when image.isPlaceholder is exactly true, and false or
     * null give Image. In both cases a null url turns into an empty string, so {isPlaceholder:
     * null, url: "a.png"} gives Image("a.png").
     */
    override fun invoke(groJson: Json): SelectableFood.Grocery {
        // ageRestricted is read twice, once into the product and once into the wrapper, and each
        // read defaults to false when nullBool is null.
        return SelectableFood.Grocery(
            product = GroceryProduct(
                id = FoodId(groJson.get("idProduct").long),
                name = groJson.get("name").string,
                price = groJson.get("price").money,
                description = groJson.get("description").string,
                categoryId = groJson.get("idCategory").long,
                mainCategoryId = groJson.get("idMainCategory").long,
                ageRestricted = groJson.get("ageRestricted").nullBool ?: false,
                image = if (groJson.get("image").get("isPlaceholder").nullBool == true)
                    ProductImage.Placeholder(groJson.get("image").get("url").nullString ?: "" )
                else
                    ProductImage.Image(groJson.get("image").get("url").nullString ?: "" ),
                unitPrice = groJson.get("unitPrice").nullFloat,
                unitType = groJson.get("unitType").nullString,
                depositPrice = groJson.get("packagingDepositPrice").nullMoney
            ),
            ageRestricted = groJson.get("ageRestricted").nullBool ?: false,
            foodTypes = groJson.get("foodTypes").mapItems(FoodTypeFromJson),
            allergens = groJson.get("allergens").nullString ?: "",
            oldPrice = groJson.get("oldPrice").nullMoney
        )
    }
}
