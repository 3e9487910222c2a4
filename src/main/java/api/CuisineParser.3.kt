/*
 * Builds a Cuisine from Json, taking name from label and restaurantCount from count.
 */
package api

import model.Cuisine
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getNullInt
import sk.evlenex.bistro.bistroapi.getNullString

internal object CuisineParser : (Json) -> Cuisine {

    override fun invoke(it: Json): Cuisine {
        // Null or absent fields fall back to empty strings and a count of 0.
        return Cuisine(
            name = it["label"].getNullString() ?: "",
            id = it["id"].getNullString() ?: "",
            restaurantCount = it["count"].getNullInt() ?: 0
        )
    }
}
