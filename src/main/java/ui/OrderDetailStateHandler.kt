/*
 * Renders each order-detail state into the bound views: Content fills the header, payment,
 * address, status, product and review sections and wires their clicks, while Failure switches to
 * the error view with a retry click and, when the error asks for it, an unexpected-error dialog.
 * Loading and any other state change nothing in the branch; only the shared tail runs, which runs
 * after every branch and toggles the progress indicator and the support button. The two expand
 * flags are read through AutoSave delegates, and the delegates themselves go to the toggle clicks,
 * so their state lives outside this handler.
 */
package ui

import android.animation.LayoutTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.BistroError
import common.AutoSave
import common.color
import common.debounceClick
import common.getMessage
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.string
import common.tint
import common.toPx
import common.visibleChild
import common.visibleIf
import functional.State
import java.text.SimpleDateFormat
import model.MerchandiseType
import model.OrderDetail
import model.OrderPaymentType
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.OrderDetailBinding

/**
 * Implements Function1 so an instance can be passed wherever a (State) -> Unit callback is
 * expected; the orderId given here, not order.id, is what the copy and retry clicks receive.
 */
internal class OrderDetailStateHandler(
    private val binding: OrderDetailBinding,
    private val layout: CoordinatorLayout,
    private val orderId: String,
    private val openProductsDelegate: AutoSave<Boolean>,
    private val openReviewDelegate: AutoSave<Boolean>,
) : Function1<State<out BistroError, OrderDetail>, Unit> {
    override fun invoke(state: State<out BistroError, OrderDetail>) {
        // Delegated locals: every read of openProducts or openReview calls the delegate's
        // getValue, so the values reflect the saved flags at the moment they are used.
        val openProducts: Boolean by openProductsDelegate
        val openReview: Boolean by openReviewDelegate
        when (state) {
            is State.Content -> {
                binding.orderParent.visibleChild(R.id.scroll)
                val order = state.value
                binding.summaryHeader.headerTitle.text = layout.resources.getString(
                    R.string.order_detail_summary_title,
                    "#${order.id}")
                binding.summaryHeader.headerTitle.debounceClick(
                    CopyOrderNumberClick(
                        layout = layout,
                        orderId = orderId
                    )
                )
                binding.orderHeader.restaurantName.text = order.restaurantName
                // Builds the label, a space, the date formatted with the dateFormat pattern, then
                // " | " and the same date formatted with the hoursAndMinutes pattern; a new
                // SimpleDateFormat is created for each part.
                binding.orderHeader.orderDate.text = "${layout.string(R.string.order_detail_order_time)} ${SimpleDateFormat(order.date.dateFormat).format(order.date)} | ${SimpleDateFormat(order.date.hoursAndMinutes).format(order.date)}"
                binding.price.text = order.price.eur
                binding.orderHeader.paymentTitle.text = layout.string(order.paymentType.getNameResource())
                // The params object is mutated in apply and then assigned back, because setting
                // layoutParams makes the view request a new layout with the changed width.
                binding.orderHeader.paymentImage.layoutParams = binding.orderHeader.paymentImage.layoutParams.apply {
                    // Google Pay and Apple Pay icons get a width of 18 passed through toPx, and
                    // every other payment type gets 12.
                    width = layout.context.toPx(if (order.paymentType == OrderPaymentType.googlePay || order.paymentType == OrderPaymentType.applePay) {
                        18
                    } else {
                        12
                    })
                }
                binding.orderHeader.paymentImage.setImageResource(order.paymentType.getImageResource())
                // The elvis applies to the whole if-expression: a takeaway order with a null
                // takeawayAddress, or a delivery order with no address or no name, shows an empty
                // string.
                binding.orderHeader.address.text = if (order.isTakeaway) {
                    order.takeawayAddress
                } else {
                    order.address?.name
                } ?: ""
                // The label is chosen by isTakeaway, and a null deliveryTime renders as the
                // placeholder "--:--".
                binding.orderHeader.deliveryTime.text = "${if (order.isTakeaway) {
                    layout.string(R.string.order_detail_order_delivered_time_takeaway)
                } else {
                    layout.string(R.string.order_detail_order_delivered_time)
                }} ${order.deliveryTime ?: "--:--"}"
                binding.orderStatusTitle.text = order.statusText
                binding.orderStatusTitle.setTextColor(layout.color(order.status.getColor()))
                binding.orderStatusImage.setImageResource(order.status.getImageResource())
                binding.orderStatusImage.tint(order.status.getColor())
                binding.productHeader.headerTitle.text = layout.string(R.string.order_detail_ordered_products)
                // The arrow is at -180 degrees while the product list is open and at 0 when
                // closed; the Int is converted because rotation takes a Float.
                binding.reviewArrow.rotation = if (openProducts) {
                    -180
                } else {
                    0
                }.toFloat()
                // A fresh LayoutTransition is installed on each Content state; CHANGING is off by
                // default, and enabling it animates size changes of children, such as sections
                // expanding, not only adds and removes.
                binding.scroll.layoutTransition = LayoutTransition()
                binding.scroll.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                binding.productConditions(openProducts, order)
                // The delegate itself is passed, not the openProducts value, so the click can read
                // and flip the saved flag.
                binding.productsParent.debounceClick(OpenProductsClick(binding, order, layout, openProductsDelegate))
                // The review block is shown only for rated orders, but its fields below are filled
                // regardless.
                binding.review.visibleIf(order.isRated)
                binding.reviewHeader.headerTitle.text = layout.string(R.string.order_detail_my_review)
                binding.reviewTitle.text = layout.textRating(order.ratingGrade)
                binding.reviewNumber.text = order.ratingGrade.toString()
                // The composition is disposed when the view tree's lifecycle is destroyed rather
                // than when the view detaches.
                binding.reviewRatingCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // setContent replaces any composition from an earlier Content state, so the stars
                // follow the current order.
                binding.reviewRatingCompose.setContent {
                    Row(modifier = Modifier.padding(top = 20.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        RepeatItem(modifier = Modifier.padding(end = 4.dp),
                            resource = R.drawable.star_fill_stroke,
                            description = "fill star icon",
                            amount = 5) {
                            Image(modifier = Modifier.size(24.dp),
                                painter = painterResource(id = when(order.ratingGrade.toInt()) {
                                    1 -> R.drawable.ic_rating_one
                                    2 -> R.drawable.ic_rating_two
                                    3 -> R.drawable.ic_rating_three
                                    4 -> R.drawable.ic_rating_four
                                    5 -> R.drawable.ic_rating_five
                                    else -> R.drawable.star_fill_stroke
                                }), contentDescription = "${order.ratingGrade} stars",
                                alignment = Alignment.CenterStart)
                        }
                    }
                }
                binding.reviewDesc.text = order.ratingText
                // The same grade-based color is computed for the divider, title and number so the
                // three stay in step.
                binding.reviewDivider.setTextColor(ratingColor(order.ratingGrade, layout.context))
                binding.reviewTitle.setTextColor(ratingColor(order.ratingGrade, layout.context))
                binding.reviewNumber.setTextColor(ratingColor(order.ratingGrade, layout.context))
                binding.handleBottomButtons(order)
                // This uses the same open/closed arrow rule as the products arrow, driven by the
                // review flag.
                binding.myReviewArrow.rotation = if (openReview) {
                    -180
                } else {
                    0
                }.toFloat()
                binding.reviewMyReview.visibleIf(openReview)
                // The restaurant's reply section is hidden when the reaction is null, empty or
                // whitespace only.
                binding.reviewRestaurant.visibleIf(!order.restaurantReaction.isNullOrBlank())
                // Only MerchandiseType.Restaurant uses the restaurant wording; every other
                // merchandise type gets the shop wording, and both are formatted with
                // restaurantName.
                binding.reviewRestaurantTitle.text = layout.context.getString(
                    if (order.merchandiseType == MerchandiseType.Restaurant) {
                        R.string.order_detail_restaurant_review
                    } else {
                        R.string.order_detail_shop_review
                    }, order.restaurantName
                )
                binding.reviewRestaurantDesc.text = order.restaurantReaction ?: ""
                // Without any rating text there is nothing to expand, so the arrow is hidden.
                binding.myReviewArrow.visibleIf(order.ratingText.isNotBlank())
                // Like the products click, this receives the delegate so it can toggle the saved
                // review flag.
                binding.reviewParent.debounceClick(ReviewToggleClick(order, binding, openReviewDelegate))
            }
            is State.Failure -> {
                // Failure swaps the visible child to the error view and leaves the content views
                // as they were.
                binding.orderParent.visibleChild(R.id.error)
                binding.error.errorText.text = state.value.getMessage(layout.context)
                // Retry uses the constructor orderId, since a failure carries no order.
                binding.error.errorButton.debounceClick(LoadOrderDetailClick(orderId = orderId))
                // The dialog is shown only when the error itself says it should be.
                if (state.value.shouldShowUnExceptedDialog()) {
                    state.value.showUnExceptedDialog(layout.context)
                }
            }
            else -> Unit
        }
        // These lines run after every branch: the progress indicator is visible only for Loading,
        // so Content and Failure hide it again.
        binding.progress.visibleIf(state is State.Loading)
        // The support button shows only with content, yet its click is reattached on every state.
        binding.floatingCustomerSupport.visibleIf(state is State.Content)
        binding.floatingCustomerSupport.debounceClick(SupportClick(layout))
    }
}
