/*
 * On click, opens a dialog that explains the later option, with a single positive button. The
 * message is chosen by the restaurant's merchandise type.
 */
package ui

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import common.dialog
import common.string

import model.MerchandiseType
import model.OrderRestaurant

import sk.evlenex.bistro.R

class LaterInfoClickHandler(
    private val layout: CoordinatorLayout,
    private val restaurant: OrderRestaurant
) : (View) -> Unit {
    override fun invoke(it: View) {
        layout.context.dialog(
            message = layout.string(
                if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                    R.string.takeaway_later_info
                } else {
                    R.string.takeaway_later_info_shop
                }
            ),
            positiveText = layout.string(R.string.takeaway_later_ok)
        )
    }
}
