/*
 * Builds a Cuisine from a Json object with label, id and count fields.
 */
package api

import model.Cuisine
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullInt
import sk.evlenex.bistro.bistroapi.nullString

/**
 * Converts Json to [Cuisine]
 */
internal object CuisineFromJson : (Json) -> Cuisine {
    override fun invoke(it: Json): Cuisine {
        // When nullString or nullInt yields null, name and id become an empty string and
        // restaurantCount becomes 0.
        return Cuisine(
            name = it.get("label").nullString ?: "",
            id = it.get("id").nullString ?: "",
            restaurantCount = it.get("count").nullInt ?: 0
        )
    }
}
