/*
 * Draws a list of named options as full-width dropdown menu items with no content padding,
 * separated by thin dividers. A click first passes the option to onValueChange and then sets the
 * shared expanded flag to false, so the menu closes only after the choice has been reported. The
 * caller owns that flag, and this code only writes it.
 */
package ui.common.forms

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ui.common.Divider

internal class OptionsMenuContent(
    private val options: List<HasName>,
    private val onValueChange: (HasName) -> Unit,
    private val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        options.forEachIndexed { index, option ->
            DropdownMenuItem(
                onClick = {
                    onValueChange(option)
                    expandedState.value = false
                },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues()
            ) {
                Text(
                    text = option.name,
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(horizontal = 10.dp, vertical = 12.dp)
                        .fillMaxWidth(),
                    fontSize = 13.sp
                )
            }
            // A divider goes only between items: with three options, indices 0 and 1 get one and
            // index 2 does not, and an empty list draws nothing.
            if (index < options.size - 1) {
                Divider(modifier = Modifier.height(0.5.dp))
            }
        }
    }
}
