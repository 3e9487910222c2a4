/*
 * Renders the upsell detail screen as one list: a horizontal cuisine filter strip, a section of
 * products for each cuisine, and a gift-selection block. The binding extension subscribes while
 * its view is attached and combines the order, cart-update and cuisine-filter flows. Every
 * emission rebuilds the whole list, so each item builder only reads the Order snapshot it is
 * given. Taps never change state directly: they send messages (filter, section toggle, insert to
 * cart), and the new state returns through the same flows and redraws the screen. Checkout,
 * additions and gift changes open other screens.
 */
package ui

import analytics.trackEvent
import app.S
import app.cartUpdating
import app.flow
import app.order
import app.send
import app.state
import app.upsellCuisineFilter
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import common.activity
import common.attachedScope
import common.bind
import common.context
import common.debounceClick
import common.gone
import common.horizontal
import common.isNotBlank
import common.item
import common.latest
import common.progressDialog
import common.px
import common.showBy
import common.strikethrough
import common.string
import common.toHtml
import common.visibleIf
import com.google.android.material.textview.MaterialTextView
import functional.Update
import functional.rem
import kotlin.text.capitalize
import model.Discount
import model.FoodId
import model.MerchandiseType
import model.Order
import model.UpsellCuisine
import model.UpsellCuisines
import model.UpsellProduct
import model.AgeConfirmedState
import model.SelectedAddition
import model.cartHashString
import model.minus
import model.toAdditionsFood
import model.willOpenToday
import core.CartMsg
import core.Msg
import common.ListItemVB
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CartCartUpsellingMoreDetailBinding
import sk.evlenex.bistro.databinding.RestaurantDetailItemBinding
import sk.evlenex.bistro.databinding.UpsellCuisineItemBinding
import sk.evlenex.bistro.databinding.UpsellDetailCuisinesBinding
import sk.evlenex.bistro.databinding.UpsellDetailFoodCategoryBinding
import sk.evlenex.bistro.databinding.UpsellDetailGiftItemBinding
import sk.evlenex.bistro.databinding.UpsellDetailGiftsItemsBinding
import ui.common.load
import ui.common.loadRounded
import ui.order.ConfirmAgeScreen
import ui.order.get18plusTagImageView
import ui.order.getIconImageView
import ui.order.plus18PolicyDialog
import ui.order.hasRestrictedProducts

const val RECOMMENDED = "odporucane"

fun CartCartUpsellingMoreDetailBinding.upsellingDetail() = with(root) {
    // Kept as a var because an emission that still needs a gift choice dismisses the old dialog
    // and creates a new one, so at most one gift dialog is open at a time.
    var giftDialog = AlertDialog.Builder(root.context, R.style.BistroDialogStyle).create()
    val loading = progressDialog(
        root.context, "",
        string(R.string.upsell_dialog_please_wait)
    )

    attachedScope {
        bind(
            latest(
                S.order.flow,
                S.cartUpdating.flow,
                S.upsellCuisineFilter.flow,
            )
        ) { (order, update, filter) ->
            toolbar.toolbarHome.setTitle(
                root.string(
                    if (order?.restaurant?.merchandiseType == MerchandiseType.Restaurant)
                        R.string.food_list
                    else
                        R.string.product_list
                )
            )
            // Ties the wait dialog to the current cart-update state on every emission.
            loading.showBy(update)
            if (order != null) {
                // A prompt is needed only for a select_gift discount whose selected_gift is 0, and
                // only while no cart update is running. For example, selected_gift 0 during a
                // running update gives null, so any open gift dialog is dismissed until the update
                // ends.
                val giftActive = order.cart.discounts.find {
                    it.type == "select_gift" && it.selected_gift == 0 && update is Update.NotRunning
                }

                if (giftActive != null) {
                    giftDialog.dismiss()
                    giftDialog =
                        AlertDialog.Builder(context, R.style.BistroDialogStyle).create()
                    showGiftSelectionDialog(giftDialog, order, giftActive)
                } else {
                    giftDialog.dismiss()
                }

                // With an empty cart the checkout button is left as it was and keeps its earlier
                // text and click handler.
                if (order.cart.items.isNotEmpty())
                    setupCheckoutButtonInUpsell(order)
                // The cuisine strip comes first, then the category sections, and the gift block is
                // always last. If the restaurant has no upsellCuisines, only the gift block
                // remains.
                results.show(
                    order.restaurant.upsellCuisines?.cuisinesItemUpsell(filter.filter).orEmpty() +
                            order.restaurant.upsellCuisines?.showCategories(
                                order,
                                filter.filter
                            ).orEmpty() +
                            listOf(showDiscountRecycler(order))
                )
            } else {
                // With no order there is nothing to upsell, so the activity closes instead of
                // showing an empty screen.
                activity.finish()
            }
        }
    }
}

/**
 * Always returns exactly one item. With no discounts its root is hidden rather than dropped. With
 * discounts but none of type select_gift, the block stays visible with an empty recycler.
 */
fun showDiscountRecycler(order: Order): ListItemVB {
    return item(
        UpsellDetailGiftsItemsBinding::inflate
    ) {
        if (order.cart.discounts.isNotEmpty()) {
            discountRecycler.show(
                order.cart.discounts.filter { it.type == "select_gift" }.map(::showUpsellGifts.rem(order))
            )
        } else {
            root.gone()
        }
    }
}

fun showUpsellGifts(order: Order, discount: Discount): ListItemVB {
    return item(
        UpsellDetailGiftItemBinding::inflate
    ) {
        // A gift matches when its idCartRule equals the discount's selected_gift. A null
        // selected_gift or an id with no matching gift leaves gift null.
        val gift = discount.gifts.firstOrNull { it.idCartRule == discount.selected_gift }
        // A selected_gift of -2 shows the gift_dont_want text with no price. Any other value
        // without a matching gift falls back to the discount's own name.
        if (discount.selected_gift != null && discount.selected_gift == -2) {
            name.setText(string(R.string.gift_dont_want))
            value.setText("")
        } else {
            if (gift == null) {
                name.setText(discount.name)
                value.setText("")
            } else {
                name.setText(gift.name)
                value.setText(gift.price.eur)
            }
        }

        // Tapping the row lets the user change the gift for this discount.
        root.debounceClick {
            root.startGiftChange(order, discount)
        }
    }
}

private fun CartCartUpsellingMoreDetailBinding.setupCheckoutButtonInUpsell(order: Order) {
    // Three states are checked in order. First, a cart below the minimum that is not takeaway gets
    // a grey button showing the minimum price. Next, a restaurant that willOpenToday gets the
    // preorder label. Otherwise the normal checkout label is shown. A takeaway cart below the
    // minimum skips the first branch.
    if (!order.cart.minPriceInfo.passed && !order.cart.isTakeaway) {
        button.backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.charcoal_50)
        button.text =
            string(R.string.upsell_cart_minimal_order) + " " + order.cart.minPriceInfo.minPrice.eur
    } else if (order.restaurant.openInfo.willOpenToday()) {
        button.backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.aubergine)
        button.text = string(
            R.string.cart_preorder
        ) +
                "  " +
                order.cart.total.eur
    } else {
        button.backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.secondary)
        button.text = string(
            R.string.upsell_checkout_cart
        ) +
                "  " +
                order.cart.total.eur
    }
    // The handler is rebound on every emission, so a click always sees the newest order.
    button.debounceClick {
        // The minimum test is repeated here instead of reading the button's look. A blocked cart
        // opens the minimum-order dialog with the minimum and the missing amount.
        if (!order.cart.minPriceInfo.passed && !order.cart.isTakeaway) {
            root.notMinimalOrderDialog(
                order,
                order.cart.minPriceInfo.minPrice,
                order.cart.minPriceInfo.missing
            )
        } else {
            // Both analytics events are sent before checkout starts. The activity then finishes,
            // so going back from checkout skips this screen.
            context.trackEvent("CheckoutOpen", order.cartHashString)
            context.trackEvent("CartOrder", order.cartHashString)
            root.startNewCheckout()
            activity.finish()
        }
    }
}

/**
 * Opens UpsellingDetail using the view's context.
 */
fun View.startUpsellDetail() =
    context.startActivity(Intent(context, UpsellingDetail::class.java))

/**
 * Returns a single-item list so it can be joined with the category items. Cuisines with no
 * products get no chip.
 */
private fun UpsellCuisines.cuisinesItemUpsell(filter: String?): List<ListItemVB> {
    return listOf(
        item(UpsellDetailCuisinesBinding::inflate) {
            recycler.horizontal()
            recycler.show(
                cuisines.filter { it.products.isNotEmpty() }.map { cuisine ->
                    item(UpsellCuisineItemBinding::inflate) {
                        image.load(cuisine.image)
                        // The chip whose sefName equals the active filter is marked as selected.
                        selected.visibleIf(filter == cuisine.sefName)
                        // Falls back to sefName when the cuisine has no display name. The
                        // analytics label below uses the same rule.
                        name.text = cuisine.name?.capitalize() ?: cuisine.sefName.capitalize()

                        root.debounceClick {
                            context.trackEvent(
                                "UpsellCuisineFilter",
                                cuisine.name?.capitalize() ?: cuisine.sefName.capitalize()
                            )
                            // The new filter comes back through the upsellCuisineFilter flow,
                            // which rebuilds the list.
                            send(Msg.UpsellCousineAddFilter(cuisine.sefName))
                        }
                    }
                }
            )
        }
    )
}


/**
 * With a filter, only the cuisine whose sefName matches is kept, even if it has no products. With
 * no match, no sections are shown. Without a filter, every cuisine that has products gets a
 * section.
 */
private fun UpsellCuisines.showCategories(order: Order, filter: String?): List<ListItemVB> {
    return cuisines
        .filter {
            if (filter != null)
                it.sefName == filter
            else
                it.products.isNotEmpty()
        }
        .map { cuisine -> showCategory(cuisine, order) }
}

/**
 * The first three products are always shown. The rest go to resultsMore, whose visibility follows
 * isHide. For example, 5 products give 3 in results, 2 in resultsMore and a visible toggle. With 3
 * or fewer products the toggle is hidden.
 */
private fun showCategory(cuisine: UpsellCuisine, order: Order): ListItemVB =
    item(UpsellDetailFoodCategoryBinding::inflate) {

        title.text = cuisine.texts.heading.uppercase()
        results.show(cuisine.products.take(3).map(::showCategoryFoodItem.rem(order)))
        showHide.visibleIf(cuisine.products.size > 3)
        textMore.text = cuisine.texts.showAll

        hideMeal.visibleIf(!cuisine.isHide)
        showMeal.visibleIf(cuisine.isHide)
        resultsMore.visibleIf(!cuisine.isHide)
        showHide.debounceClick {
            // Only sends the cuisine's sefName. The flipped isHide value arrives with the next
            // state and redraws the section.
            send(Msg.SwitchHideShowCategory(cuisine.sefName))
        }

        resultsMore.show(cuisine.products.drop(3).map(::showCategoryFoodItem.rem(order)))
    }


private fun showCategoryFoodItem(order: Order, product: UpsellProduct): ListItemVB =
    item(RestaurantDetailItemBinding::inflate) {
        if (product.imageBig != null) {
            // A null result from loadRounded gets the generic food image, as does a product with
            // no big image.
            if (foodImage.loadRounded(product.imageBig, 4f) == null) foodImage.setImageResource(R.drawable.img_food_universal)
        } else {
            foodImage.setImageResource(R.drawable.img_food_universal)
        }

        // Adds up the quantities of every cart line with this product id. For example, lines of 2
        // and 1 give 3 and the prefix "3x ".
        val quantity = order.cart.items.map { if (it.food.id.value == product.id.value) it.food.quantity else 0 }.sum()

        selectIndicator.visibleIf(quantity > 0)

        // The item can be bound again, so old word views are removed before new ones are added.
        foodName.removeAllViews()

        // Each word becomes its own view with a trailing space. The quantity prefix, or an empty
        // entry, comes first.
        val texts = listOf(
            if (quantity != 0)
                "${quantity}x "
            else
                ""
        ) + product.name.split(" ").map { "$it " }

        texts.map {
            ((LayoutInflater.from(root.context)
                .inflate(R.layout.restaurant_menu_item_word, foodName, false)) as MaterialTextView).apply {
                text = it.toHtml()
            }
        }.forEach(foodName::addView)

        if (product.allergens.isNotBlank()) {
            foodName.addView(
                ((LayoutInflater.from(root.context)
                    .inflate(R.layout.restaurant_menu_item_allergens_new, foodName, false)) as MaterialTextView).apply {
                    text = "(${product.allergens})"
                }
            )
        }

        // Adds one icon per food type, capped at px(14) high. Only the last icon gets explicit
        // layout params, with an end margin of px(4).
        product.foodTypes?.forEachIndexed { i, foodType ->
            foodName.addView(
                AppCompatImageView(context).apply {
                    setImageResource(foodTypeImage(foodType))
                    if (product.foodTypes.lastIndex == i) layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = px(0)
                        marginEnd = px(4)
                    }
                    maxHeight = px(14)
                    setAdjustViewBounds(true)
                }
            )
        }

        if (product.ageRestricted)
            foodName.addView(context.get18plusTagImageView(2))

        if (product.discountPriceTaxIncl != null) {
            foodName.addView(context.getDealTagImageView(marginEnd = 2))
        }

        selectIndicator.visibleIf(quantity > 0)
        foodDescription.text = product.descriptionShort
        foodPrice.text = product.priceTaxIncl.eur
        // The deposit row shows for any nonzero depositQuantity and uses depositPrice in its text.
        deposit.visibleIf(product.depositQuantity != 0)
        deposit.text = context.string(R.string.upsell_product_deposit, product.depositPrice)
        oldPrice.visibleIf(product.discountPriceTaxIncl != null)
        if (product.discountPriceTaxIncl != null) {
            oldPrice.text = (product.priceTaxIncl - product.discountPriceTaxIncl).eur
        }
        oldPrice.strikethrough()
        root.debounceClick {
            // Products with attributes open the additions screen and are not added here. Other
            // products are inserted at once with no additions. In both cases analytics is sent,
            // split by isPlaceholder.
            fun ifAgeOk() {
                if (product.attributesCount > 0) {
                    root.startAdditions(product.toAdditionsFood(), order.restaurant, emptyList(), null, true)
                } else {
                    send(
                        CartMsg.InsertToCart(
                            FoodId(product.id.value),
                            restaurant = order.restaurant,
                            fromUpsell = true,
                            additions = SelectedAddition.Nothing,
                            ageRestricted = hasRestrictedProducts(upsellProduct = product),
                            cuisineSef = product.cuisineSefName,
                            categorySef = product.categorySefName
                        )
                    )
                }
                if (product.isPlaceholder) {
                    context.trackEvent("DetailUpsellingAdd_withoutImage", product.cuisineSefName)
                } else {
                    context.trackEvent("DetailUpsellingAdd_withImage", product.cuisineSefName)
                }
            }


            fun ifAgeNotOk() = ifAgeOk()

            // The dialog helper gets whether a cart exists, whether age is already confirmed and
            // whether the product is restricted. continueWithoutDialog and onPositive both call
            // ifAgeOk, and onNegative also ends in ifAgeOk.
            plus18PolicyDialog(
                confirmAgeScreen = ConfirmAgeScreen.UpsellingDetail,
                cartExists = state.value().order?.cart != null,
                ageConfirmed = order.cart.ageConfirmed == AgeConfirmedState.Confirmed,
                productAgeRestricted = product.ageRestricted,
                continueWithoutDialog = ::ifAgeOk,
                onPositive = ::ifAgeOk,
                onNegative = ::ifAgeNotOk
            )
        }
    }

/**
 * Builds the 14 by 14 deal icon for product name rows, with a start margin of 0 and an optional
 * end margin.
 */
fun Context.getDealTagImageView(marginEnd: Int = 0): AppCompatImageView =
    getIconImageView(
        resId = R.drawable.stamp_card_icon_orange,
        maxH = 14,
        maxW = 14,
        marginS = 0,
        marginE = marginEnd
    )
