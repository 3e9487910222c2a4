/*
 * Maps a cuisine JSON object to Cuisine and tolerates missing fields.
 */
package api

import model.Cuisine
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullInt
import sk.evlenex.bistro.bistroapi.nullString

internal object CuisineParser : (Json) -> Cuisine {
    override fun invoke(it: Json): Cuisine {
        // An absent label or id becomes an empty string and an absent count becomes 0, so these
        // fields never end up null.
        return Cuisine(
            name = it["label"].nullString.orEmpty(),
            id = it["id"].nullString.orEmpty(),
            restaurantCount = it["count"].nullInt ?: 0
        )
    }
}
