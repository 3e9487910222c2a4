/*
 * Builds the order detail screen on an OrderDetailBinding from the order id, restaurant name and
 * rating flag that startUserOrderDetail puts into the launching Intent. userOrderDetailView
 * requests the order, then binds the active session's reorder state and the order's flow to
 * handlers for the rest of the screen, and the resumed signal to LoadOrderDetailAction for this
 * id. productConditions rebuilds the expandable list of product, deposit, fee, discount and cost
 * rows, which are inflated by the private row builders. handleBottomButtons chooses the two bottom
 * actions from the order's rating and reorder flags, and starColor and textRating style a rating
 * by its star count.
 */
package ui

import analytics.trackEvent
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.core.view.isVisible
import app.activeSession
import app.getFlow
import app.send
import common.activity
import common.attachedScope
import common.bind
import common.color
import common.debounceClick
import common.doOnce
import common.gone
import common.goneIf
import common.intent
import common.isNotBlank
import common.layoutInflater
import common.progressDialog
import common.rotate
import common.save
import common.string
import common.toHtml
import common.visible
import common.visibleIf
import core.CartMsg
import core.UserMsg
import functional.get
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import model.AppliedDiscount
import model.ExtraFee
import model.MerchandiseType
import model.Money
import model.OrderDetail
import model.OrderedProduct
import model.RestaurantLocality
import model.reorderState
import model.userOrderDetail
import model.times
import model.toMoneyMinus
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.OrderDetailBinding
import sk.evlenex.bistro.databinding.OrderDetailDepositItemBinding
import sk.evlenex.bistro.databinding.UserUserOrderDetailDiscoountItemBinding
import sk.evlenex.bistro.databinding.UserUserOrderItemDetailFooterBinding
import sk.evlenex.bistro.databinding.UserUserOrderItemDetailItemBinding
import ui.restaurant_compose.startRestaurantDetailCompose

/**
 * These keys are shared by the launcher below and the extras read in userOrderDetailView, so
 * renaming one side breaks the hand-off.
 */
private const val ORDER_ID = "orderId"
private const val RESTAURANT_NAME = "RESTAURANT_NAME"
private const val EDIT_RATING = "EDIT_RATING"
/**
 * editRating defaults to false, so callers that only show an order need not pass it.
 */
fun View.startUserOrderDetail(orderId: String, restaurantName: String, editRating: Boolean = false) {
    context.startActivity(
        Intent(context, UserOrderDetail::class.java).apply {
            putExtra(ORDER_ID, orderId)
            putExtra(RESTAURANT_NAME, restaurantName)
            putExtra(EDIT_RATING, editRating)
        }
    )
}

/**
 * With no replay and a one-slot buffer that drops the oldest value, at most one pending signal is
 * buffered per collector, and an emission made while nothing collects is lost.
 */
internal val resumed = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

fun OrderDetailBinding.userOrderDetailView() = with(root) {
    doOnce {
        trackEvent("OrderDetailScreenView")
    }

    // A missing extra falls back to the id "0", which is then sent and used as the key for every
    // flow below.
    val orderId = intent.getStringExtra(ORDER_ID) ?: "0"
    // This may be null and is passed on unchanged to OrderDetailStateCallback.
    val restaurantName = intent.getStringExtra(RESTAURANT_NAME)

    // The load request goes out before any binding, and the detail flow below is filtered for
    // non-null values, so nothing is rendered until the order arrives.
    send(UserMsg.LoadOrderDetail(orderId))

    // Both flags start as false and are handed, with the order flow, to OrderDetailStateHandler.
    val openProducts = activity.save(false)
    val openReview = activity.save(false)
    // The dialog has an empty title and is shared with the reorder callback rather than shown
    // here.
    val dialog = progressDialog(context, "", string(R.string.order_dialog_please_wait))

    toolbar.toolbarHome.title = string(R.string.order_detail)

    attachedScope {
        bind(resumed, LoadOrderDetailAction(orderId))
        // Reorder: the dialog follows the state, content opens the restaurant.
        bind(activeSession.reorderState.getFlow(), OrderDetailStateCallback(this@with, restaurantName, orderId, this@userOrderDetailView, dialog))
        // The same session entry, keyed by orderId, feeds both this handler and the rating binding
        // below.
        bind(
            activeSession.userOrderDetail.get(orderId).getFlow().filterNotNull(),
            OrderDetailStateHandler(this@userOrderDetailView, this@with, orderId, openProducts, openReview)
        )
        // Opened to rate (EDIT_RATING): the rating screen starts once the order can be rated.
        bind(
            activeSession.userOrderDetail.get(orderId).getFlow().filter { RatingAvailablePredicate(null, it) },
            EditRatingIntentHandler(this@userOrderDetailView, this@with)
        )
    }
}

/**
 * All rows are removed on every call, so calling again with the same order does not duplicate
 * them, and a closed list stays empty.
 */
internal fun OrderDetailBinding.productConditions(openProducts: Boolean, order: OrderDetail) {
    productsLayout.removeAllViews()
    // The arrow turns to -180 degrees when the list is open and back to 0 when it is closed.
    reviewArrow.rotate(if (openProducts) -180F else 0F)

    // Rows are added in this order: products, deposit, extra fees, discounts, and the cost footer
    // last.
    if (openProducts) {
        order.products.forEach { item ->
            productsLayout.addView(root.createOrderItem(item))
        }
        // The deposit row is skipped only when the quantity is exactly 0.
        order.depositQuantity.takeIf { it != 0 }?.let {
            val depositItem = OrderDetailDepositItemBinding
                .inflate(layoutInflater)

            depositItem.apply {
                // A null deposit price shows the literal "0 €" instead.
                depositItem.price.text = order.depositPrice?.getEur() ?: "0 €"
                depositItem.count.text = "${order.depositQuantity}x"
                depositItem.text.text = string(R.string.order_detail_deposit)

                productsLayout.addView(depositItem.root)
            }
        }
        order.extraFees.forEach { item ->
            productsLayout.addView(root.createExtraFeeItem(item))
        }
        order.discounts.forEach { item ->
            productsLayout.addView(root.createDiscountItem(item))
        }
        productsLayout.addView(root.createCostsItems(order))
    }
}

/**
 * The when branches are tested top to bottom and the first match wins. For example, canRate and
 * canReorder both true gives Rate plus Reorder. The else branch is reached only when canReorder,
 * canRate and canEditRating are all false.
 */
fun OrderDetailBinding.handleBottomButtons(order: OrderDetail) {
    leftButton.visible()
    // leftButton is made visible before the when, and no branch hides it.
    when {
        !order.canReorder && order.canRate -> {
            leftButton.text = root.resources.getString(R.string.rate_order_button)
            leftButton.debounceClick {
                leftButton.trackEvent("OrderDetailRatingButton")
                root.startRating(order)
            }
            rightButton.visible()

            // Any merchandise type other than Restaurant gets the shop label.
            rightButton.setText(
                if (order.merchandiseType != MerchandiseType.Restaurant) R.string.order_shop_button else R.string.order_restaurant_button
            )
            rightButton.debounceClick {
                rightButton.trackEvent("OrderDetailRestaurantButton")
                root.activity.startRestaurantDetailCompose(
                    order.restaurantId,
                    order.restaurantName,
                    RestaurantLocality.Unknown
                )
            }
        }
        order.canRate && order.canReorder -> {
            leftButton.text = root.resources.getString(R.string.rate_order_button)
            leftButton.debounceClick {
                leftButton.trackEvent("OrderDetailRatingButton")
                root.startRating(order)
            }
            rightButton.visible()
            rightButton.text = root.resources.getString(R.string.user_reorder_button)
            rightButton.debounceClick {
                rightButton.trackEvent("OrderDetailReorderButton")
                // The reorder message carries the order id and the restaurant's sefName.
                send(CartMsg.ReorderCart(order.id, order.restaurantId.sefName))
            }
        }
        order.canEditRating && order.canReorder -> {
            leftButton.text = root.resources.getString(R.string.rate_edit_order_button)
            leftButton.debounceClick {
                leftButton.trackEvent("OrderDetailChangeRatingButton")
                root.startEditRating(order)
            }
            rightButton.visible()
            rightButton.text = root.resources.getString(R.string.user_reorder_button)
            rightButton.debounceClick {
                rightButton.trackEvent("OrderDetailReorderButton")
                send(CartMsg.ReorderCart(order.id, order.restaurantId.sefName))
            }
        }
        order.canEditRating && !order.canReorder -> {
            leftButton.text = root.resources.getString(R.string.rate_edit_order_button)
            leftButton.debounceClick {
                leftButton.trackEvent("OrderDetailChangeRatingButton")
                root.startEditRating(order)
            }
            rightButton.visible()
            rightButton.setText(
                if (order.merchandiseType != MerchandiseType.Restaurant) R.string.order_shop_button else R.string.order_restaurant_button
            )
            rightButton.debounceClick {
                rightButton.trackEvent("OrderDetailRestaurantButton")
                root.activity.startRestaurantDetailCompose(
                    order.restaurantId,
                    order.restaurantName,
                    RestaurantLocality.Unknown
                )
            }
        }
        // When rating is not possible, reorder moves to the left button and the restaurant link
        // takes the right.
        !order.canRate && order.canReorder -> {
            leftButton.text = root.resources.getString(R.string.user_reorder_button)
            leftButton.debounceClick {
                leftButton.trackEvent("OrderDetailReorderButton")
                send(CartMsg.ReorderCart(order.id, order.restaurantId.sefName))
            }
            rightButton.visible()
            rightButton.setText(
                if (order.merchandiseType != MerchandiseType.Restaurant) R.string.order_shop_button else R.string.order_restaurant_button
            )
            rightButton.debounceClick {
                rightButton.trackEvent("OrderDetailRestaurantButton")
                root.activity.startRestaurantDetailCompose(
                    order.restaurantId,
                    order.restaurantName,
                    RestaurantLocality.Unknown
                )
            }
        }
        else -> {
            leftButton.setText(
                if (order.merchandiseType != MerchandiseType.Restaurant) R.string.order_shop_button else R.string.order_restaurant_button
            )
            leftButton.debounceClick {
                leftButton.trackEvent("OrderDetailRestaurantButton")
                root.activity.startRestaurantDetailCompose(
                    order.restaurantId,
                    order.restaurantName,
                    RestaurantLocality.Unknown
                )
            }
            // This is the only branch that hides the right button, leaving the restaurant link as
            // the single action.
            rightButton.gone()
        }
    }
    // Because leftButton is always visible here, these spacers receive true in every branch except
    // the else branch.
    leftSpace.goneIf(rightButton.isVisible && leftButton.isVisible)
    rightSpace.goneIf(rightButton.isVisible && leftButton.isVisible)

}

/**
 * Extra fees reuse the product row layout with a fixed count of "1x".
 */
private fun View.createExtraFeeItem(item: ExtraFee): LinearLayout =
    UserUserOrderItemDetailItemBinding.inflate(activity.layoutInflater).apply {
        foodName.setTextColor(color(R.color.on_surface))
        foodName.text = item.name
        foodPrice.text = item.amount.getEur()
        foodCount.text = "1x"
    }.root

private fun View.createOrderItem(item: OrderedProduct): LinearLayout =
    UserUserOrderItemDetailItemBinding.inflate(activity.layoutInflater).apply {
        // The text is assembled as HTML and then converted. A product with attributes "cheese" and
        // a note "no onions" renders the name, then "+ cheese;" on its own line, then the note
        // label followed by "no onions". The semicolon appears only when a note follows.
        foodName.text = (
                "<font color='${color(R.color.on_surface)}'>${item.product_name}</font>" +
                        (if (item.product_attributes.isNotBlank()) "<br/><font color='${
                            color(
                                R.color.on_surface_lighter
                            )
                        }'> + ${item.product_attributes}${(if (item.note.isNotBlank()) ";" else "")}" else "") + "</font>" +
                        (if (item.note.isNotBlank()) "<br/><font color='${color(R.color.on_surface_lighter)}'>${string(
                            R.string.order_detail_note
                        )} ${item.note}</font>" else "") + " "
                ).toHtml()

        foodPrice.text = item.price.getEur()
        // A quantity of 2 shows as "2x".
        foodCount.text = "${item.quantity}x"
    }.root

private fun View.createCostsItems(item: OrderDetail): LinearLayout =
    UserUserOrderItemDetailFooterBinding.inflate(activity.layoutInflater).apply {
        // The credits row is hidden only when the used credit value is 0, and the surcharge row
        // only when the surcharge equals Money("0").
        credits.visibleIf(item.usedCredits.value != 0)
        surcharge.visibleIf(item.surcharge != Money("0"))
        creditsDescription.text = resources.getString(R.string.user_used_credits, "${item.usedCredits.value}")
        // The used credits are shown as a negative amount through toMoneyMinus.
        creditsDiscount.text = item.usedCredits.toMoneyMinus().getEur()
        // A non-null upstairs delivery price replaces the plain shipping price.
        shippingPrice.text = item.upstairsDeliveryPrice?.getEur() ?: item.shipping.getEur()
        wrappingPrice.text = item.wrapping.getEur()
        surchargePrice.text = item.surcharge.getEur()

        deliveryText.text = string(
            when {
                item.isTakeaway -> R.string.order_detail_takeaway
                item.isUpstairsDelivery -> R.string.order_detail_upstairs_delivery
                else -> R.string.order_detail_delivery
            }
        )
        deliveryImage.setImageResource(
            when {
                item.isTakeaway -> R.drawable.ic_cart_takeaway
                item.isUpstairsDelivery -> R.drawable.ic_cart_upstairs_delivery
                else -> R.drawable.ic_cart_delivery
            }
        )
    }.root

private fun View.createDiscountItem(item: AppliedDiscount): LinearLayout =
    UserUserOrderDetailDiscoountItemBinding.inflate(activity.layoutInflater).apply {
        text.text = item.description
        // The price is multiplied by -1 so that it reads as a deduction, for example 2 becomes -2.
        value.text = (item.price * Money("-1")).getEur()
        image.setImageResource(
            if (item.type == "select_gift") R.drawable.ic_cart_gift else R.drawable.ic_cart_discount
        )
    }.root

fun View.starColor(ratingBar: RatingBar, count: Float) {
    (ratingBar.progressDrawable.mutate() as LayerDrawable).run {
        for (drawable in listOf(getDrawable(2), getDrawable(1))) {
            drawable.setColorFilter(ratingColor(count, context), PorterDuff.Mode.SRC_ATOP)
        }
    }
}

fun View.textRating(count: Float): String {
    // The ranges are inclusive and tested in order, so 4.5 maps to perfect and 3.5 to very good.
    // Any count outside 0.1..5.0, including 0, falls through to the else branch and gets the
    // perfect text.
    val ratingText = when (count) {
        in 4.5..5.0 -> R.string.rating_perfect
        in 3.5..4.5 -> R.string.rating_very_good
        in 0.1..3.5 -> R.string.rating_very_weak
        else -> R.string.rating_perfect
    }
    return string(ratingText)
}
