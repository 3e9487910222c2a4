package ui.user.orders

import analytics.trackEvent
import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Action invoked from the order preview to show the products.
 *
 * Tracks an analytics event and toggles the map detail.
 *
 * @param context Android context for event tracking
 * @param opener Source the tracking screen was opened from
 * @param orderHash Unique identifier of the order
 * @param showMapDetail State that controls whether map detail is displayed
 */
class ShowProductsAction(
    private val context: Context,
    private val opener: TrackingOpener,
    private val orderHash: String,
    private val showMapDetail: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Lets an instance be passed directly wherever a plain () -> Unit click callback is expected.
     */
    override fun invoke() {
        trackAndToggle()
    }

    fun trackAndToggle() {
        // Used as an expression without else, so each new opener must get its own event name here.
        val event = when (opener) {
            TrackingOpener.Thanks -> "TrackingThanksShowProducts"
            TrackingOpener.OrderDetail -> "TrackingOrderDetailShowProducts"
        }
        // The event fires on every press, whether it opens or closes the map detail.
        context.trackEvent(event, orderHash)
        showMapDetail.value = !showMapDetail.value
    }
}
