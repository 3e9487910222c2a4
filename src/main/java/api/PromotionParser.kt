/*
 * Converts a promotion JSON object into one of two RestaurantPromotion variants, chosen by whether
 * an icons field exists. Both variants read title, desc, background and position the same way. A
 * missing position becomes 0, and menu_positions is mapped item by item to Ints.
 */
package api

import model.RestaurantPromotion
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.exists
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullBool
import sk.evlenex.bistro.bistroapi.nullInt
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

internal object PromotionParser : (Json) -> RestaurantPromotion {
    override fun invoke(promo: Json): RestaurantPromotion {
        // An object that has icons yields Stamp, and Stamp ignores id_promotion and is_info even
        // when they are present.
        return if (promo["icons"].exists) {
            RestaurantPromotion.Stamp(
                title = promo["title"].string,
                description = promo["desc"].string,
                position = promo["position"].nullInt ?: 0,
                menuPosition = promo["menu_positions"].mapItems(MenuPositionParser),
                icons = promo["icons"].mapItems(ImageUrlOrEmptyParser),
                image = promo["background"].nullableImageUrl
            )
        } else {
            // Comparing nullBool with true turns a missing or null is_info into false.
            RestaurantPromotion.Promo(
                idPromotion = promo["id_promotion"].nullString,
                title = promo["title"].string,
                description = promo["desc"].string,
                isInfo = promo["is_info"].nullBool == true,
                image = promo["background"].nullableImageUrl,
                position = promo["position"].nullInt ?: 0,
                menuPosition = promo["menu_positions"].mapItems(OptionalPositionParser)
            )
        }
    }
}
