/*
 * When the screen's intent carries EDIT_RATING, opens rating for the current order. The order is
 * taken from the State only when it holds a value. If both canEditRating and canRate are true,
 * both startEditRating and startRating run.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.BistroError
import common.getIntent
import functional.valueOrNull
import functional.State
import model.OrderDetail
import sk.evlenex.bistro.databinding.OrderDetailBinding

class EditRatingIntentHandler(
    private val binding: OrderDetailBinding,
    private val layout: CoordinatorLayout
) : (State<BistroError, OrderDetail>?) -> Unit {
    override fun invoke(result: State<BistroError, OrderDetail>?) {
        if (binding.getIntent().getBooleanExtra("EDIT_RATING", false)) {
            val order = result?.valueOrNull
            if (order?.canEditRating == true) {
                layout.startEditRating(order)
            }
            result?.valueOrNull?.let { order ->
                if (order.canRate) {
                    layout.startRating(order)
                }
            }
            // Writes the flag back as false on the intent from getIntent, so a later read of that
            // same intent skips this branch.
            binding.getIntent().putExtra("EDIT_RATING", false)
        }
    }
}
