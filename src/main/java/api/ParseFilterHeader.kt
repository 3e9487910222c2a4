package api

import sk.evlenex.bistro.bistroapi.Json

/** Parses a filter header node from JSON. */
object ParseFilterHeader: (Json) -> model.FilterHeader {
    /**
     * The inferred return type comes from toFilterHeader and must stay model.FilterHeader.
     */
    override fun invoke(json: Json) = toFilterHeader(json)
}
