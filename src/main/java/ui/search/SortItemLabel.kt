/*
 * Builds the content slot for a sort option row: the item's label with its first letter
 * capitalized, filling the row width in the on_surface colour at 13sp, on one line with an
 * ellipsis when too long.
 */
package ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import model.SortItem
import sk.evlenex.bistro.R

/**
 * Returns a lambda instead of emitting UI, so callers can hand it to a RowScope slot with the item
 * already captured.
 */
private fun sortItemLabel(item: SortItem): @Composable RowScope.() -> Unit = {
    Text(
        item.label.capitalize(),
        modifier = Modifier
            .fillMaxWidth(),
        color = colorResource(id = R.color.on_surface),
        fontSize = 13.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
