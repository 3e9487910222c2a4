/*
 * Fills the thanks screen from an Order, and is itself a function of Order so it can be called
 * with each order value. When the order has checkout data, it sets the texts and shows an
 * address-edit button. It then shows either the first checkout banner or an animation. Without
 * checkout data, it starts the home activity and finishes the current activity.
 */
package ui

import analytics.trackEvent
import android.net.Uri
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import common.debounceClick
import common.finish
import common.getActivity
import common.px
import common.string
import common.toHtml
import common.visibleIf
import common.web
import kotlinx.coroutines.CoroutineScope
import model.MerchandiseType
import model.Order
import scheme.handleDeeplinkUrl
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ThanksBinding
import ui.common.load

internal class ThanksOrderHandler(private val scope: CoroutineScope, private val binding: ThanksBinding, private val layout: LinearLayout) : (Order) -> Unit {
    override fun invoke(order: Order) {
        with(binding) {
            val checkout = order.checkout
            if (checkout != null) {
                restaurantName.text = checkout.checkoutText.toHtml()
                // Only the Restaurant merchandise type gets the restaurant wording; every other
                // type gets the order wording.
                thanksGoodTaste.text = if (order.restaurant.merchandiseType == MerchandiseType.Restaurant) layout.string(R.string.thanks_good_taste_restaurant) else layout.string(R.string.thanks_good_taste_order)
                editAddress.visibleIf(checkout.newAddress != null && order.customerInfo.isLogged)
                // A null tip text leaves whatever description the layout already holds.
                checkout.checkoutTipText?.let { thanksDescription.text = it.toHtml() }

                // Only the first banner is used; an empty list hides the card and shows the
                // animation instead.
                val banner = checkout.banners.firstOrNull()
                binding.banner.card.visibleIf(banner != null)

                banner?.let {
                    layout.context.trackEvent("ThanksBannerShow")
                }

                banner?.let { b ->
                    binding.banner.image.debounceClick {
                        b.url?.let { url ->
                            layout.context.trackEvent("ThanksBannerClick", b.campaignName)
                            // Home is started and the activity finished before any link is opened,
                            // so a banner without a url does nothing.
                            layout.context.startHomeActivityClear()
                            layout.getActivity().finish()
                            // Open the banner link as an app deeplink, a PDF or a web page
                            if (url.startsWith("bistrosk://")) {
                                layout.getActivity().handleDeeplinkUrl(Uri.parse(url))
                            } else if ((Uri.parse(url).path ?: "").endsWith(".pdf")) {
                                layout.getActivity().startPdfViewer(url)
                            } else if (url.startsWith("https://")) {
                                layout.context.web(url, b.campaignName)
                            }
                        }
                    }
                }
                banner?.let {
                    binding.banner.image.load(it.imageUrl)
                }
                binding.animationView.visibleIf(banner == null)
                // The summary is pushed down by layout.px(30) only when the banner card is
                // visible.
                binding.orderSummary.updatePadding(top = if (banner == null) 0 else layout.px(30))

                animationView.playAnimation()

                editAddress.debounceClick {
                    checkout.newAddress?.let {
                        layout.trackEvent("MyBistroAddressEdit")
                        layout.editAddress(it)
                    }
                    // Finishes the screen even when newAddress is null, so the button always
                    // closes it.
                    layout.finish()
                }
            } else {
                layout.context.startHomeActivityClear()
                layout.getActivity().finish()
            }
        }
    }
}
