package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.round
import model.Restaurant
import model.backgroundColor
import model.textColor
import model.SearchTagsType
import sk.evlenex.bistro.R
import ui.common.BImage
import ui.common.Image
import ui.ratingColorRes
import ui.ratingColorWithAlphaRes

/**
 * Rating row: the average rating, the rating count and either the first named tag
 * or, without one, the delivery badge.
 */
@Composable
private fun RatingWithBadge(restaurant: Restaurant, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        val rating = restaurant.ratingAvgGrade
        val circleSize = 24.dp

        // Clipping before `clickable` keeps the ripple inside the pill. A corner radius of half
        // the 24dp height gives fully round ends.
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(circleSize / 2))
                .clickable { onClick() }
                .height(circleSize),
            shape = RoundedCornerShape(circleSize / 2),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(ratingColorWithAlphaRes(rating)))
                    .padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    R.drawable.ic_rate, Modifier
                        .size(16.dp)
                        .padding(end = 4.dp),
                    ColorFilter.tint(colorResource(ratingColorRes(rating)))
                )

                Text(
                    rating?.takeIf { it != 0f }?.round(1)?.toString() ?: "- - ",
                    color = colorResource(ratingColorRes(rating)),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }

        val ratingCount = restaurant.ratingCountGrade
        // Picks the plural form from the count: 1 takes "one", 2 to 4 take "few", and 0 or 5 and
        // above take "more".
        val ratingTextRes = when {
            ratingCount == 1 -> R.string.rating_rating_one
            ratingCount in 2..4 -> R.string.rating_rating_few
            else -> R.string.rating_rating_more
        }

        // Tapping the count does the same as tapping the pill, but shows no ripple.
        Text("$ratingCount ${stringResource(ratingTextRes)}",
            modifier = Modifier
                .padding(start = 6.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) { onClick() },
            color = colorResource(ratingColorRes(rating)),
            fontSize = 13.sp
        )

        // Only tags with a name can be badges; this filter is what keeps the `!!` below from
        // throwing.
        val badge = restaurant.tags.firstOrNull { it.name != null }
        if (badge != null) {
            val badgeSize = 20.dp
            val backgroundColor = colorResource(badge.type.backgroundColor)
            // Purple tags also get an aubergine outline, drawn with the same 12dp radius as the
            // surface so the two edges line up.
            Surface(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .height(badgeSize)
                    .then(
                        if (badge.type == SearchTagsType.PURPLE) Modifier.border(
                            1.dp,
                            colorResource(R.color.aubergine),
                            RoundedCornerShape(12.dp)
                        ) else Modifier
                    ),
                shape = RoundedCornerShape(12.dp),
                color = backgroundColor
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        badge.name!!,
                        modifier = Modifier
                            .padding(horizontal = 9.dp),
                        color = colorResource(badge.type.textColor),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        } else if (restaurant.bistroCarrier || restaurant.bistroDriver) {
            // When both flags are set, the courier badge wins. The outer condition means one flag
            // is always true here, so the 0 branch is never taken.
            val icon: Int = when {
                restaurant.bistroCarrier -> R.drawable.ic_badge_kurier
                restaurant.bistroDriver -> R.drawable.ic_badge_order_tracking
                else -> 0
            }
            if (icon != 0) {
                BImage(
                    Modifier
                        .height(18.dp)
                        .padding(start = 12.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    ImageVector.vectorResource(icon),
                    alignment = Alignment.BottomEnd
                )
            }
        }
    }
}
