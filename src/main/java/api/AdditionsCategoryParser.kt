/*
 * Turns one addition-group JSON object into an AdditionsCategory, converting each entry of its
 * "attributes" array into an Addition through mapItems. The group's name, selection mode, required
 * flag and optional attribute limit and count are read from the group object itself.
 */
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
 * Builds one addition group. Its categoryId and each addition's categoryId both come from "groupPosition".
 */
internal object AdditionsCategoryParser : (Json) -> AdditionsCategory {
    /**
     * hasMultiSelect is true only for the exact string "checkbox", and required is true only when
     * the integer is 1, so 0 or 2 give false; attribute_limit and attributes_count stay null when
     * the accessor yields null.
     */
    override fun invoke(category: Json): AdditionsCategory {
        // Each Addition falls back to a deposit price of the string "0", a deposit quantity of 0
        // and ageRestricted false when those fields read as null. Allergens stay nullable.
        return AdditionsCategory(
            categoryId = category["groupPosition"].long,
            name = category["groupPublicName"].string,
            hasMultiSelect = category["groupType"].string == "checkbox",
            required = category["required"].int == 1,
            attribute_limit = category["attribute_limit"].nullInt,
            attributes_count = category["attributes_count"].nullInt,
            items = category["attributes"].mapItems { dish ->
                Addition(
                    id = dish["id"].long,
                    id_attribute = dish["id_attribute"].long,
                    categoryId = category["groupPosition"].long,
                    name = dish["name"].string,
                    price = dish["price_tax_incl"].money,
                    allergens = dish["allergens"].nullString,
                    depositPrice = dish["total_deposit_price"].nullString ?: "0",
                    depositQuantity = dish["total_deposit_quantity"].nullInt ?: 0,
                    ageRestricted = dish["ageRestricted"].nullBool ?: false
                )
            }
        )
    }
}
