/*
 * Models a grocery query, either by category or by search text, that can be turned into a
 * parameter string.
 */
package model

import sk.evlenex.bistro.bistroapi.JsonBuilder

sealed class GroceryFilter {

    abstract val scrollId: String?

    data class PageFilter(
        val categoryID: Long,
        override val scrollId: String? = null

    ) : GroceryFilter()

    data class SearchFilter(
        val query: String,
        override val scrollId: String? = null
    ) : GroceryFilter()

    /**
     * Each variant sets one key on a fresh JsonBuilder, idCategory or query; scrollId is left out.
     */
    val asParams: String
        get() = when (this) {
            is PageFilter -> JsonBuilder().apply { rangeTo("idCategory", categoryID) }.toString()
            is SearchFilter -> JsonBuilder().apply { rangeTo("query", query) }.toString()
        }
}
