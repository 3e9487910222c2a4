package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.Category
import model.GroceryFilter
import model.RestaurantId
import sk.evlenex.bistro.R

// Row with links to the previous and next category of a grocery page filter.
internal fun LazyListScope.groceryNavigation(
    resId: RestaurantId,
    categories: List<Category>,
    filter: GroceryFilter
) {
    // Only a page filter names a current category, so any other filter adds no item at all.
    if (filter !is GroceryFilter.PageFilter) return
    // A fixed key, so this extension can add at most one such item per list, as keys must be
    // unique.
    item("GroceryNavigation") {
        // Recomputed only when categoryID changes. Index 0 has no previous, and an id missing from
        // the list (index -1) has none either.
        val previousCategory = remember(filter.categoryID) {
            categories
                .indexOfFirst { it.id == filter.categoryID }
                .let { if (it > 0) it - 1 else null }
                ?.let(categories::get)
        }
        // With three categories and the current one at index 1, next is index 2 and previous is
        // index 0. An empty list gives null, but a missing id (-1) gives the first category.
        val nextCategory = remember(filter.categoryID) {
            categories
                .indexOfFirst { it.id == filter.categoryID }
                .let { if (it < categories.lastIndex) it + 1 else null }
                ?.let(categories::get)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each side takes weight 1f. The empty Box with the same weight keeps a lone link in
            // its own half instead of stretching across the row.
            previousCategory?.let { category ->
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = category.previousCategoryClick(resId))
                        .padding(vertical = 15.dp, horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left_prev),
                        contentDescription = "",
                        tint = colorResource(R.color.secondary)
                    )
                    Text(
                        text = category.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        color = colorResource(R.color.secondary),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }
                ?: Box(modifier = Modifier.weight(1f)) // platzhalter für die leere Hälfte
            nextCategory?.let { category ->
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = category.nextCategoryClick(resId))
                        .padding(vertical = 15.dp, horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = category.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = colorResource(R.color.secondary),
                        fontSize = 13.sp,
                        textAlign = TextAlign.End
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right_next),
                        contentDescription = "",
                        tint = colorResource(R.color.secondary)
                    )
                }
            }
                ?: Box(modifier = Modifier.weight(1f)) // platzhalter für die leere Hälfte
        }
    }
}

/**
 * Opens the receiver's own category, the one shown on the left.
 */
private fun Category.previousCategoryClick(resId: RestaurantId) = {
    sk.evlenex.bistro.ui.main.navigateToCategoryDetail(
        resId = resId,
        category = GroceryFilter.PageFilter(id)
    )
}

/**
 * Same navigation as previousCategoryClick, targeting the receiver's id.
 */
private fun Category.nextCategoryClick(resId: RestaurantId) = {
    sk.evlenex.bistro.ui.main.navigateToCategoryDetail(
        resId = resId,
        category = GroceryFilter.PageFilter(id)
    )
}
