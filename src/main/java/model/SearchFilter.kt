/*
 * Holds filter headers, sort options and an optional search, and turns their selections into
 * server query pairs, a count of active conditions and a one-line summary label. paramsForServer,
 * numberOfConditions and filterItemText only read the lists. clearFilter returns a reset copy
 * instead of changing this one.
 */
package model

import android.content.Context
import common.string
import sk.evlenex.bistro.R

data class SearchFilter(
    val filters: List<FilterHeader> = emptyList(),
    val sort: List<SortItem> = emptyList(),
    val search: Search? = null
) {
    fun cuisines(): List<FilterItem> = filters.firstOrNull { it.id == "cuisine" }?.items ?: emptyList()

    fun selectedCuisine(): FilterItem? = cuisines().firstOrNull { it.selected }

    fun selectedSort(): SortItem? = sort.firstOrNull { it.selected }

    fun paramsForServer(): List<Pair<String, String>> {

        // Each radio or checkbox header emits its selected item ids with indexes from 0 in list
        // order, so two selected "price" items give filter[price][0] and filter[price][1].
        val params = filters.map {
            when (it.type) {
                FilterType.radio, FilterType.checkbox -> {
                    it.items.filter { it.selected }.mapIndexed { index, item ->
                        listOf("filter[${it.id}][${index}]" to item.id)
                    }.flatten()
                }

                // A slider item is sent only when it is selected and has options, and then as a
                // from and to pair.
                FilterType.slider -> {
                    // Sliders left at their full range are not sent
                    it.items.filter { it.options != null && it.selected }
                        .filter { !(it.options != null && it.options.from == it.options.min && it.options.to == it.options.max) }
                        .map { item ->
                            listOf("filter[${it.id}][from]" to item.options!!.from.toString()) +
                                    listOf("filter[${it.id}][to]" to item.options.to.toString())
                        }.flatten()
                }

                // Tag and none headers add no parameters.
                FilterType.tags -> listOf()

                FilterType.none -> listOf()
            }
        }.flatten()
        val cuisineParam = selectedCuisine()?.let { listOf("filter[cuisine]" to it.id) } ?: listOf()
        // A null or blank query drops the search parameter, even when a search is set.
        val searchQuery = search?.query.takeIf { !it.isNullOrBlank() }
        val searchParam = search?.let { currentSearch ->
            searchQuery?.let {
                // A restaurant search sends the query as filter[shop]; any other type sends it as
                // q.
                listOf((if (currentSearch.type == SearchType.restaurant) "filter[shop]" else "q") to it)
            }
        } ?: listOf()
        val sortParam = selectedSort()?.let { listOf("sort" to it.id) } ?: listOf()
        val pageSize = listOf("pageSize" to "50")
        // The fixed pageSize of 50 is always appended last, after the filter, cuisine, search and
        // sort pairs.
        return params + cuisineParam + searchParam + sortParam + pageSize
    }

    fun numberOfConditions(): Int {
        // Counts selected items across all non-cuisine headers, so two checked items plus one
        // selected slider give 3.
        val numberOfFilters = filters.filter { it.id != "cuisine" }.sumOf { filter -> filter.items.count { it.selected } }
        // Only a selected sort at index 1 counts as a condition
        val numberOfSortSelected = sort.indexOfFirst { it.selected } == 1
        // The sort adds at most 1, because the single boolean is kept only when true.
        return numberOfFilters + listOf(numberOfSortSelected).filter { it }.size
    }

    val isActive: Boolean get() = numberOfConditions() != 0

    /**
     * Blank parts are dropped before joining, so empty sections leave no stray delimiters.
     */
    fun List<String>.joinAndFilterString(delimiter: String): String = this.filter { it.isNotBlank() }.joinToString(delimiter)

    fun filterItemText(context: Context, resultsCount: Int): String {

        // Joins up to three parts with " - ": the result count text, the label of a selected sort
        // past the first entry, and the selected labels of each non-cuisine header.
        return listOf(
                context.resources.getString(when (resultsCount) {
                0 -> R.string.search_restaurants_no_restaurant
                1 -> R.string.search_restaurants_count_one
                // Counts 2 to 4 share one string, and any other count, such as 7, uses the general
                // one.
                2, 3, 4 -> R.string.search_restaurants_count_two_three_four
                else -> R.string.search_restaurants_count
                }, resultsCount.toString()),
                sort.asSequence().drop(1).find { it.selected }?.label?.let { context.string(R.string.restaurants_sort_label, it) } ?: "",
                filters.filter {
                    it.id != "cuisine"
                }.map { filter ->
                    filter.items.filter { it.selected }.joinToString { it.label }
                }.joinAndFilterString(", ")
        ).joinAndFilterString(" - ")
    }

    /**
     * Sort and search are kept, and only the filter selections are reset.
     */
    fun clearFilter() = copy(filters = filters.map { item ->
        if (item.type == FilterType.slider) {
            // Slider items are also moved back to their min and max, so paramsForServer would skip
            // them even if they were selected again.
            item.copy(items = item.items.map { filter ->
                filter.copy(selected = false, options = filter.options?.copy(
                        from = filter.options.min,
                        to = filter.options.max))
            })
        } else item.copy(items = item.items.map { it.copy(selected = false) })
    })

}
