/*
 * Draws one category chip in a lazy row. It looks up the category by its list index, draws it as a
 * rounded surface holding a single line of text, and reports taps through the callback. A chip
 * counts as selected when its id equals the selected category's id. The selected chip uses primary
 * background and text colors, and every other chip uses surface colors.
 */
package ui.restaurant_compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.Category
import sk.evlenex.bistro.R

class CategoryItemContent(
    private val items: List<Category>,
    private val selectedCategory: Category?,
    private val onClickCategory: (Category) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit
{
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int)
    {
        // Indexing throws if the lazy list's item count exceeds items.size, so the list must be
        // built with exactly this list's size.
        val category = items[index]
        with(scope)
        {
            // A 14 dp corner radius is half the 28 dp height, so both ends of the chip are fully
            // round.
            Surface(
                modifier = Modifier
                    .height(28.dp)
                    .padding(horizontal = 3.dp),
                shape = RoundedCornerShape(14.dp),
                color = colorResource(
                    when
                    {
                        // A null selection leaves every chip in surface colors.
                        selectedCategory != null &&
                                selectedCategory.id == category.id -> R.color.primary
                        else -> R.color.surface
                    }
                )
            ) {
                Row(
                    modifier = Modifier.clickable {
                        onClickCategory(category)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        text = category.name,
                        color = colorResource(
                            when
                            {
                                // This repeats the background test, so text and background colors
                                // always switch together.
                                selectedCategory != null &&
                                        selectedCategory.id == category.id
                                    -> R.color.on_primary
                                else -> R.color.on_surface
                            }
                        ),
                        fontSize = 13.sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
