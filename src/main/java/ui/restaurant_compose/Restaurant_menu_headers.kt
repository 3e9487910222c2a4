/*
 * Renders header rows for restaurant menu sections. CategorySimpleLineHeader maps a
 * CategorySimpleLineType to an icon and shows it next to bold text. DoubleLineHeader shows a title
 * and, only when an unavailability is given, a second line with a clock icon and a formatted time
 * range. AllergensHeader reuses the simple header with the INFO icon on a tinted background and
 * always makes it clickable.
 */
package ui.restaurant_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.FoodAvailability
import sk.evlenex.bistro.R
import ui.common.Image

/**
 * Single-line header: a tinted icon, then bold text and an optional checkmark, all kept at the
 * start of a full-width row.
 */
@Composable
fun CategorySimpleLineHeader(
    text: String,
    type: CategorySimpleLineType,
    showCheckmark: Boolean,
    clickable: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Used as an expression with no else branch, so this when must cover every
    // CategorySimpleLineType; a new type needs an icon here before the code compiles.
    val icon = when (type) {
        CategorySimpleLineType.FAVOURITE -> R.drawable.ic_restaurant_my_food
        CategorySimpleLineType.BESTSELLING -> R.drawable.ic_tab_for_you_selected
        CategorySimpleLineType.INFO -> R.drawable.ic_info
        CategorySimpleLineType.DISCOUNTS -> R.drawable.ic_cart_discount
    }
    Column {
        // clickable comes before padding, so the touch target includes the vertical padding. With
        // clickable false, taps are ignored. The row is at least 40dp tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = clickable, onClick = onClick)
                .defaultMinSize(minHeight = 40.dp)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // SpaceBetween on the outer row has only this single child, so the group sits at the
            // start.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Padding is applied before size, so the 16dp icon takes 16 + 16 + 16 = 48dp of
                // width.
                Image(
                    imageId = icon,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.primary))
                )
                Text(text = text, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                // The checkmark is not tinted, unlike the leading icon.
                if (showCheckmark) {
                    Image(
                        imageId = R.drawable.ic_check,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }
        }
    }
}

/**
 * Two-line header whose second line appears only for unavailable food. Passing an onClick both
 * enables clicks and underlines the title.
 */
@Composable
fun DoubleLineHeader(
    title: String,
    showCheckmark: Boolean,
    notAvailable: FoodAvailability.NotAvailable?,
    onClick: (() -> Unit)? = null
) {
    // Stays null when notAvailable is null. Otherwise fromDate, fromTime and toTime fill the
    // string resource's placeholders in that order.
    val subtitle =
        notAvailable?.run {
            stringResource(
                id = R.string.restaurant_detail_disabled_food,
                fromDate,
                fromTime,
                toTime
            )
        }

    // clickable needs a non-null lambda, so a no-op is supplied when onClick is null. Clicks stay
    // disabled in that case.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null, onClick = onClick ?: {})
            .defaultMinSize(minHeight = 40.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier
            .width(IntrinsicSize.Max)
            .weight(1f)) { // can take as much as it can be but still it's limited by other children
            // that have defined min/max width and are not using
            // weight
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title is cut to one line with an ellipsis. The underline marks it as
                // tappable only when a click handler exists.
                Text(
                    text = title,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = if (onClick != null) TextDecoration.Underline else null,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (showCheckmark) {
                    Image(
                        imageId = R.drawable.ic_check,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(12.dp)
                    )
                }
            }

            // No clock row is drawn when the food is available, so the header then has a single
            // line.
            if (subtitle != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        imageId = R.drawable.ic_clock,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(14.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.primary)),
                    )
                    Text(
                        text = subtitle,
                        color = colorResource(id = R.color.on_surface_lighter),
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}


/**
 * Wraps the simple header so the tinted background fills the header's area. The header always uses
 * the INFO icon and never shows a checkmark.
 */
@Composable
fun AllergensHeader(clicked: () -> Unit) {
    Box(modifier = Modifier.background(color = colorResource(id = R.color.mozzarella_tint_1))) {
        CategorySimpleLineHeader(
            text = stringResource(id = R.string.restaurant_allergens_title),
            type = CategorySimpleLineType.INFO,
            showCheckmark = false,
            clickable = true,
            onClick = clicked
        )
    }
}
