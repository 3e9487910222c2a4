/*
 * Function object handing a Json value to parseFilter to build a SearchFilter.
 */
package core

import api.parseFilter
import model.SearchFilter
import sk.evlenex.bistro.bistroapi.Json

object FilterParser: (Json) -> SearchFilter {
    override fun invoke(json: Json): SearchFilter {
        return parseFilter(json)
    }
}
