/*
 * Renders the category at a given list index as a clickable chip. The category list, the chosen
 * category and the click callback are fixed when the object is built, so each call only takes
 * items[index] and compares it with actualCategory to pick the colours. A tap hands that category
 * back through onClickCategory. The label comes from the category type's name for the given
 * merchandise type.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.MealCategory
import model.MerchandiseType
import model.name
import sk.evlenex.bistro.R

// Rounded chip for one meal category; the selected category is drawn highlighted.
class ItemContent(
    private val items: List<MealCategory>,
    private val actualCategory: MealCategory?,
    private val onClickCategory: (MealCategory) -> Unit,
    private val merchandiseType: MerchandiseType,
) {
    /**
     * Selection is tested with == (equals), so when actualCategory is null no chip is highlighted.
     */
    @Composable
    operator fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, otherwise this throws IndexOutOfBoundsException.
        val category = items[index]
        // A 14dp corner radius on a 28dp height is half the height, so both ends are fully round.
        Surface(
            modifier = Modifier
                .height(28.dp)
                .padding(horizontal = 3.dp),
            shape = RoundedCornerShape(14.dp),
            color = colorResource(id = if (category == actualCategory) R.color.primary else R.color.surface),
            content = {
                Row(
                    modifier = Modifier
                        .clickable { onClickCategory(category) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Background and text colours switch as a pair: primary with on_primary when
                    // selected, surface with on_surface otherwise. maxLines = 1 keeps the label on
                    // one line inside the fixed 28dp height.
                    Text(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        text = category.type.name(
                            LocalContext.current,
                            merchandiseType,
                        ),
                        fontSize = 13.sp,
                        color = colorResource(
                            id = if (category == actualCategory) R.color.on_primary
                            else R.color.on_surface
                        ),
                        maxLines = 1,
                    )
                }
            }
        )
    }
}
