/*
 * Builds a Cuisine from "label", "id" and "count". Each field that reads as null falls back to an
 * empty string or zero, so the result has no null fields.
 */
package api

import model.Cuisine
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullInt
import sk.evlenex.bistro.bistroapi.nullString

private object CuisineParser : (Json) -> Cuisine? {
    override fun invoke(it: Json): Cuisine {
        return Cuisine(
            name = it["label"].nullString ?: "",
            id = it["id"].nullString ?: "",
            restaurantCount = it["count"].nullInt ?: 0,
        )
    }
}
