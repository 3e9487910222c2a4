/*
 * Click handler for an extra-fee row that shows the fee's info text in a dialog with a single
 * positive button.
 */
package ui

import android.view.View
import common.context
import common.dialog
import common.string
import model.ExtraFee
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ExtraFeeCartBinding

class ExtraFeeInfoClick(
    private val fee: ExtraFee,
    private val item: ExtraFeeCartBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        val dialogInfo = fee.info
        // A fee without info text does nothing on click.
        if (dialogInfo != null) {
            item.context.dialog(message = dialogInfo, positiveText = item.string(R.string.cart_extra_fee_positive))
        }
    }
}
