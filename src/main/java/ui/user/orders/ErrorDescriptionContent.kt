/*
 * Composable that shows the dialog description when submitting a courier rating fails.
 */
package ui.user.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import sk.evlenex.bistro.R
import ui.common.dialogDescription

class ErrorDescriptionContent(private val error: BistroError) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Shows the duplicate-rating message when the error has the customerOrderRated code, and
        // shows the general rating error message for any other error.
        dialogDescription(
            stringResource(id = if (error.isErrorCode(ErrorCodes.customerOrderRated)) {
                R.string.tracking_order_courier_rating_error_duplicate
            } else {
                R.string.tracking_order_courier_rating_error
            })
        )
    }
}
