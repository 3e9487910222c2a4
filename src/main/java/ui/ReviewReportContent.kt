/*
 * Composable that draws the short DSA report label for a review and opens its report through
 * ReviewReportClick when tapped. It differs from ReviewReplyReportContent only in the click
 * handler it wires in.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import model.Review

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RestaurantReviewItemBinding

import ui.restaurant_compose.DsaReport

internal class ReviewReportContent(val binding: RestaurantReviewItemBinding, val review: Review) {
    @Composable
    operator fun invoke() {
        DsaReport(
                Modifier
                        .clickable(interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = ReviewReportClick(binding, review))
                        .padding(end = 8.dp),
                stringResource(R.string.dsa_report_button_title_short))
    }
}
