package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.Restaurant
import sk.evlenex.bistro.R
import ui.common.Image

// Lays out the restaurant requirements block: minimal order, delivery price and
// delivery time, each shown as an icon followed by a line of text.
@Composable
fun RestaurantRequirements(
    restaurant: Restaurant?
) {
    // The Column's vertical 6dp adds to the first row's top 6dp and the last row's bottom 6dp.
    // That gives 12dp above the first line and below the last, while the rows in between are only
    // 2dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(top = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons and text share the on_surface color, so each row reads in one tint.
            Image(
                resId = R.drawable.ic_restaurants_min_order,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.on_surface))
            )

            // A null restaurant, orderInfo or minimalOrderPrice falls back to " -- ". It is
            // appended after a single space, so a missing value renders as the label, two spaces,
            // then "--". With maxLines = 1, longer text is cut off instead of wrapping.
            Text(
                text = stringResource(id = R.string.restaurant_detail_header_min_value)
                        +
                        " " + (restaurant?.orderInfo?.minimalOrderPrice ?: " -- "),
                color = colorResource(id = R.color.on_surface),
                fontSize = 13.sp,
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                resId = R.drawable.ic_restaurants_min_delivery,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.on_surface))
            )

            // Same null fallback and one-line limit as the minimal order row, applied to
            // deliveryPrice.
            Text(
                text = stringResource(id = R.string.restaurant_detail_header_min_price_without_from)
                        +
                        " " + (restaurant?.orderInfo?.deliveryPrice ?: " -- "),
                color = colorResource(id = R.color.on_surface),
                fontSize = 13.sp,
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 2.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                resId = R.drawable.ic_restaurants_delivery_time,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.on_surface))
            )

            // Unlike the other rows, a missing deliveryDuration shows "-- min." instead of " -- ".
            Text(
                text = stringResource(id = R.string.restaurant_detail_header_delivery_time)
                        +
                        " " + (restaurant?.orderInfo?.deliveryDuration ?: "-- min."),
                color = colorResource(id = R.color.on_surface),
                fontSize = 13.sp,
                letterSpacing = 0.sp,
                maxLines = 1
            )
        }
    }

}
