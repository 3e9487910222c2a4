/*
 * Builds the grocery handler's page parsers and the paging rules of grocery search, whose pages
 * merge category by category.
 */
package core

import api.toCompensation
import api.toGroceriesPageResult
import api.toGroceriesPageSearchResult
import model.GroceriesPageResult
import model.GroceriesPageSearchResult
import model.GroceryFilter
import model.RestaurantCompensation
import sk.evlenex.bistro.bistroapi.Json

/**
 * A page of one category's groceries; the filter decides which products belong to the page.
 */
internal fun groceriesPageParser(filter: GroceryFilter.PageFilter): (Json) -> GroceriesPageResult =
    { toGroceriesPageResult(it, filter) }

/**
 * The search filter is passed on to its parser, just as the page filter is above.
 */
internal fun searchPageParser(filter: GroceryFilter.SearchFilter): (Json) -> GroceriesPageSearchResult =
    { toGroceriesPageSearchResult(it, filter) }

internal val compensationParser: (Json) -> RestaurantCompensation = ::toCompensation

/**
 * The latest page's nextPage is the id requested next.
 */
internal val searchPageId: (GroceriesPageSearchResult) -> String? = { it.nextPage }

/**
 * A later page adds its groceries behind those of the same category; categories keep the order in
 * which they first appeared.
 */
internal val searchPageMerger: (GroceriesPageSearchResult?, GroceriesPageSearchResult) -> GroceriesPageSearchResult =
    { prev, page ->
        prev?.copy(
            nextPage = page.nextPage,
            groceries = (prev.groceries.keys + page.groceries.keys).associateWith {
                // For example, prev {A: [1]} and page {A: [2], B: [3]} give {A: [1, 2], B: [3]}; a
                // category missing on one side adds nothing.
                prev.groceries[it].orEmpty() + page.groceries[it].orEmpty()
            }
        ) ?: page
    }
