/*
 * Maps a restaurant's delivery-status JSON, keyed by "idShop", to RestaurantDeliveryTimes with
 * delivery text, overlay text, open state, opening time and search tags.
 */
package api

import model.RestaurantDeliveryTimes
import model.SearchTags
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.long
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullBool
import sk.evlenex.bistro.bistroapi.nullString

internal object RestaurantDeliveryTimesParser : (Json) -> RestaurantDeliveryTimes {
    override fun invoke(it: Json): RestaurantDeliveryTimes {
        // isOpen defaults to true when it reads as null, and overlay comes from the nested
        // "overlay" then "text" path. A tag's type is parsed by parseSearchTagsType only when its
        // string is non-null; otherwise it stays null.
        return RestaurantDeliveryTimes(
            idShop = it["idShop"].long,
            deliveryTime = it["deliveryTimeText"].nullString,
            overlay = it["overlay"]["text"].nullString,
            isOpen = it["isOpen"].nullBool ?: true,
            opensAt = it["opensAt"].nullNewDate,
            tags = it["tags"].mapItems { tag ->
                SearchTags(
                    name = tag["name"].nullString,
                    type = tag["type"].nullString?.let { parseSearchTagsType(it) },
                )
            }
        )
    }
}
