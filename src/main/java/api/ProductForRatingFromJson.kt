/*
 * Builds a ProductForRating from a Json object, taking only its product id and name.
 */
package api

import model.ProductForRating
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.long
import sk.evlenex.bistro.bistroapi.string

/**
 * Converts [Json] into [ProductForRating]
 */
internal object ProductForRatingFromJson : (Json) -> ProductForRating {


    override fun invoke(it: Json): ProductForRating {


        // Reads id_product as a long and name as a string, and any other fields in the object are
        // ignored.
        return ProductForRating(
            id = it.get("id_product").long,
            name = it.get("name").string

        )
    }

}
