/*
 * Click handler that flips whether the product section is expanded, redraws it through
 * productConditions and logs an analytics event.
 */
package ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import analytics.trackEvent
import common.AutoSave
import model.OrderDetail
import sk.evlenex.bistro.databinding.OrderDetailBinding

class OpenProductsClick(
    private val binding: OrderDetailBinding,
    private val order: OrderDetail,
    private val layout: CoordinatorLayout,
    openProductsDelegate: AutoSave<Boolean>
) : (View) -> Unit {
    /**
     * Reads and writes of this flag go through the supplied AutoSave delegate, not a plain field.
     */
    private var openProducts: Boolean by openProductsDelegate

    override fun invoke(it: View) {
        openProducts = !openProducts
        binding.productConditions(openProducts, order)
        layout.trackEvent(eventName = "OrderProductSummary")
    }
}
