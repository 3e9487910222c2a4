package api

import model.Addition
import model.AdditionsCategory
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.int
import sk.evlenex.bistro.bistroapi.long
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullBool
import sk.evlenex.bistro.bistroapi.nullInt
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

/**
 * Builds one addition group. id and each addition's groupId both come from "groupPosition".
 */
private object AdditionsCategoryParser : (Json) -> AdditionsCategory {
    override fun invoke(category: Json): AdditionsCategory {
        return AdditionsCategory(
            id = category["groupPosition"].long,
            name = category["groupPublicName"].string,
            isCheckbox = category["groupType"].string == "checkbox",
            isRequired = category["required"].int == 1,
            maxSelectionCount = category["attribute_limit"].nullInt,
            visibleButtonsCount = category["attributes_count"].nullInt,
            additions = category["attributes"].mapItems { dish ->
                Addition(
                    id = dish["id"].long,
                    categoryId = dish["id_attribute"].long,
                    groupId = category["groupPosition"].long,
                    name = dish["name"].string,
                    price = dish["price_tax_incl"].money,
                    allergens = dish["allergens"].nullString,
                    depositPrice = dish["total_deposit_price"].nullString ?: "0",
                    depositQuantity = dish["total_deposit_quantity"].nullInt ?: 0,
                    isAge18 = dish["ageRestricted"].nullBool ?: false
                )
            }
        )
    }
}
