/*
 * Composable content that draws the order's rating grade as stroked stars at 14dp.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import model.OrderDetail
import ui.common.RatingStarsWithStroke

class RatingStarsContent(
    private val order: OrderDetail
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RatingStarsWithStroke(rating = order.ratingGrade, size = 14.dp)
    }
}
