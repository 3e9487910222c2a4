/*
 * Holds a composable, row-scoped lambda that draws the localized add-to-cart label for use as
 * button content.
 */
package ui.restaurant_compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sk.evlenex.bistro.R

/**
 * The RowScope receiver lets it fill a Material Button content slot, and the 46dp horizontal
 * padding widens the button around the text.
 */
internal val AddToCartButtonLabel: @Composable RowScope.() -> Unit = {
  Text(
    stringResource(id = R.string.restaurant_detail_zoom_add_to_cart),
    modifier = Modifier.padding(horizontal = 46.dp),
    color = MaterialTheme.colors.onPrimary
  )
}
