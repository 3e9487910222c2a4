/*
 * Draws one tappable row of a category list: the category name, a check icon at the end when the
 * row is selected, and an indented divider underneath. Selection is not stored here; the caller
 * passes isSelected and handles the tap through onClick. The clickable modifier sits on the
 * full-width Row, so a tap anywhere across the row counts.
 */
package ui.restaurant_compose.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import model.Category

import ui.common.Divider
import ui.common.Image

import sk.evlenex.bistro.R

@Composable
internal fun CategoryRow(category: Category, isSelected: Boolean, onClick: () -> Unit) {
	Column{
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.clickable { onClick() },
			verticalAlignment = Alignment.CenterVertically) {

			// Weight 1f gives the name all the width the icon leaves free, which pushes the icon
			// to the end.
			Text(
				modifier = Modifier
					.weight(1f)
					.padding(horizontal = 16.dp, vertical = 13.dp),
				text = category.name,
				color = colorResource(if (isSelected) sk.evlenex.bistro.R.color.primary else sk.evlenex.bistro.R.color.on_surface),
				fontSize = 13.sp,
				fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
			)

			if (isSelected) {
				Image(R.drawable.ic_check, Modifier.padding(end = 16.dp).size(16.dp))
			}
		}

		// The 16dp start inset lines the divider up with the text's horizontal padding.
		Divider(Modifier.padding(start = 16.dp))
	}
}

private const val RESTAURANT_ID = "EXTRA_RESTAURANT_ID"
private const val RESTAURANT_LOCALITY = "EXTRA_RESTAURANT_LOCALITY"
private const val SELECTED_CATEGORY = "EXTRA_SELECTED_CATEGORY"
