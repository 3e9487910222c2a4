package api

import sk.evlenex.bistro.bistroapi.Json

/** Parses a sort item from a filter payload. */
object ParseFilterSort: (Json) -> model.SortItem {
    /**
     * The inferred return type comes from toFilterSort and must stay model.SortItem.
     */
    override fun invoke(json: Json) = toFilterSort(json)
}
