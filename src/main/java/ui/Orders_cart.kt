/*
 * Builds the cart sheet. ordersCart binds four flows, all fed by S.order, to handlers that redraw
 * the list, check the location, react to the age confirmation and validate the address. The show*
 * and item functions each build the ListItemVB rows for one section of the list. Sections with
 * nothing to show return a single placeholder row instead of no rows, except the upselling list.
 * Row actions defined here send CartMsg messages rather than editing the Order. discountCodeText
 * and possibleReferral are module-level, so they outlive any one drawing of the list.
 */
package ui

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.S
import app.ageConfirmed
import app.cartUpdating
import app.flow
import app.notNull
import app.order
import app.validateLocationForCart
import app.send
import common.ListItemVB
import common.attachedScope
import common.bind
import common.color
import common.debounceClick
import common.dialog
import common.formattedString
import common.getActivity
import common.getString
import common.gone
import common.hideKeyboard
import common.item
import common.latest
import common.layoutInflater
import common.setString
import common.string
import common.visibleIf
import core.CartMsg
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.map
import model.Cart
import model.CartCredits
import model.CartItem
import model.DeliveryCartType
import model.DeliveryLocality
import model.DeliveryLocalityKey
import model.Discount
import model.ExtraFee
import model.MerchandiseType
import model.Money
import model.Order
import model.OrderRestaurant
import model.Upselling
import model.compareTo
import model.toMoneyMinus
import model.willOpenToday
import shared.AtomicCache
import shared.flow
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.AddNoteDialogBinding
import sk.evlenex.bistro.databinding.CartCartBinding
import sk.evlenex.bistro.databinding.CartCartDeliveryOptionsItemBinding
import sk.evlenex.bistro.databinding.CartCartUpsellingItemContainerBinding
import sk.evlenex.bistro.databinding.CartCartUpsellingItemMoreBinding
import ui.common.load
import ui.order.ConfirmAgeScreen

/**
 * Discount code typed in the cart, kept while the cart list is drawn again.
 */
var discountCodeText = ""

/**
 * The last code sent as a discount; when the server does not know it as a discount it may be a
 * referral code.
 */
var possibleReferral = ""

/**
 * Told each time the cart sheet opens.
 */
val openCart = AtomicCache(Unit)

/**
 * The cart sheet: its list follows the order and the cart update, and the checkout button first
 * asks for the 18+ status of the cart.
 */
fun CartCartBinding.ordersCart(referralResult: ActivityResultLauncher<Intent>, backClicked: () -> Unit) = with(cartRoot) {
    // The dialog is created here and passed by reference to both OrdersCartUpdateHandler and
    // CartAgePolicyHandler, so a dialog either one assigns to element is the one the other sees.
    val agePolicyDialog = Ref.ObjectRef<AlertDialog>().apply { element = AlertDialog.Builder(context, R.style.BistroDialogStyle).create() }
    // The gift dialog lives in the same kind of shared reference, passed only to the update
    // handler.
    val giftDialog = Ref.ObjectRef<AlertDialog>().apply { element = AlertDialog.Builder(context, R.style.BistroDialogStyle).create() }

    attachedScope {
        bind(
            latest(S.order.flow, S.cartUpdating.flow),
            OrdersCartUpdateHandler(this@with, agePolicyDialog, giftDialog, this@ordersCart, referralResult, backClicked)
        )
        // notNull means the location check runs only once an order exists.
        bind(latest(S.validateLocationForCart.flow, S.order.flow.notNull), CartStateHandler(this@ordersCart, this@with))
        // Only the Cart screen's entry of the age-confirmation map is watched, and a null entry is
        // skipped.
        bind(S.ageConfirmed.flow.map { it[ConfirmAgeScreen.Cart] }.notNull, CartAgePolicyHandler(this@with, agePolicyDialog, this@ordersCart))
        // openCart is part of the input, so opening the sheet again re-runs the address check even
        // when the order itself has not changed.
        bind(latest(openCart.flow, S.order.flow.notNull), CartAddressValidator(this@with))
    }
}

/**
 * The 18+ prompt of the checkout button was refused; the next tap asks again.
 */
val cartAgeDismissAction: () -> Unit = { send(CartMsg.ResetCheckAge18PlusStatus) }

/**
 * The returned action performs the checkout once the age prompt is accepted.
 */
fun cartAgeAction(order: Order, layout: androidx.coordinatorlayout.widget.CoordinatorLayout, binding: CartCartBinding): () -> Unit =
    CartCheckoutAction(order, layout, binding)

internal class OrdersCartBackClick(
    private val layout: androidx.coordinatorlayout.widget.CoordinatorLayout,
    private val backClicked: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The keyboard is hidden before leaving, so it does not stay open over the next screen.
        layout.hideKeyboard()
        backClicked()
    }
}

/**
 * The toolbar's back arrow closes the cart sheet like the back button.
 */
internal fun CartCartBinding.setToolbarMenuClick(@Suppress("UNUSED_PARAMETER") order: Order) {
    cartToolbar.toolbarHome.setNavigationIcon(R.drawable.ic_arrow_back)
    // Going through onBackPressed makes the arrow take the same route as the system back button.
    cartToolbar.toolbarHome.setNavigationOnClickListener { root.getActivity().onBackPressed() }
}

/**
 * Same colours and labels as the upselling button: below the minimum the button is grey and shows
 * the minimum, a restaurant opening later today gets the pre-order label.
 */
internal fun CartCartBinding.setupCheckoutButton(order: Order) {
    // A takeaway cart is never held back by the minimum order.
    val belowMinimum = !order.cart.minPriceInfo.passed && !order.cart.isTakeaway
    cartButton.backgroundTintList = ContextCompat.getColorStateList(
        root.context,
        when {
            belowMinimum -> R.color.charcoal_50
            // The checks run in order, so a cart below the minimum gets grey even when the
            // restaurant opens later today.
            order.restaurant.openInfo.willOpenToday() -> R.color.aubergine
            else -> R.color.secondary
        }
    )
    cartButton.text = when {
        // The label shows the required minimum, not the cart total.
        belowMinimum -> string(R.string.upsell_cart_minimal_order) + " " + order.cart.minPriceInfo.minPrice.eur
        order.restaurant.openInfo.willOpenToday() -> string(R.string.cart_preorder) + "  " + order.cart.total.eur
        else -> string(R.string.upsell_checkout_cart) + "  " + order.cart.total.eur
    }
    cartButton.debounceClick {
        if (belowMinimum) {
            // The dialog is told both the minimum and how much is missing.
            root.notMinimalOrderDialog(order, order.cart.minPriceInfo.minPrice, order.cart.minPriceInfo.missing)
        } else {
            // Checkout does not start here. The 18+ check is requested for the Cart screen, and
            // its answer comes back through S.ageConfirmed, which is bound in ordersCart.
            send(CartMsg.CheckAge18PlusStatus(ConfirmAgeScreen.Cart))
        }
    }
}

fun foodItem(restaurant: OrderRestaurant, locality: DeliveryLocality, cartItem: CartItem): ListItemVB =
    item(CartItemFoodInflater) {
        foodName.text = cartItem.food.name
        // Quantity is shown as, for example, "2x".
        foodCount.text = "${cartItem.food.quantity}x"
        foodPrice.text = cartItem.food.price.eur
        // Each addition is paired with its second value, formatted by DescriptionItemFormatter,
        // and joined with ", ".
        foodAdditions.text = cartItem.additions.map { it.first.name to it.second }.joinToString(", ", transform = DescriptionItemFormatter)
        foodAdditionsLayout.visibleIf(cartItem.additions.isNotEmpty())
        foodNoteText.text = cartItem.note
        foodNoteText.visibleIf(cartItem.note.isNotBlank())
        addQuantity.debounceClick(IncreaseItemClick(cartItem, this))
        removeQuantity.debounceClick(DecreaseItemClick(cartItem, this))
        // The edit button appears only for items that have attributes.
        cartEditFoodItem.visibleIf(cartItem.hasAttr)
        cartEditFoodItem.debounceClick(AdditionsClick(root, "CartEditAdditions", this, cartItem, restaurant))
        foodNoteWrapper.debounceClick(NoteDialogClick(root, "CartNote", this, cartItem, locality, restaurant))
    }

/**
 * Note of one cart item, sent with CartMsg.SetFoodNote.
 */
fun addNoteDialog(view: View, cartItem: CartItem, locality: DeliveryLocality, merchandiseType: MerchandiseType) {
    val content = AddNoteDialogBinding.inflate(android.view.LayoutInflater.from(view.context))
    // The field starts with the item's current note, so editing keeps what was there.
    content.addNoteText.setString(cartItem.note)
    view.context.dialog(
        title = view.string(R.string.order_detail_note),
        contentView = content.root,
        positiveText = view.context.getString(android.R.string.ok),
        negativeText = view.context.getString(android.R.string.cancel),
        showKeyboard = true,
        onPositive = { send(CartMsg.SetFoodNote(cartItem, locality.locality, content.addNoteText.getString().trim())) }
    )
}

/**
 * A null price or a zero quantity yields the placeholder row.
 */
fun showDeposit(price: Money?, quantity: Int): List<ListItemVB> =
    if (price == null || quantity == 0) listOf(item(DepositEmptyItemInflater))
    else listOf(item(DepositItemInflater) {
        text.text = string(R.string.order_detail_deposit)
        count.text = "${quantity}x"
        this.price.text = price.eur
        // The deposit row never shows the remove button.
        removeAddedDiscount.gone()
    })

fun showExtraFees(fees: List<ExtraFee>): List<ListItemVB> =
    if (fees.isEmpty()) listOf(item(ExtraFeesEmptyItemInflater))
    else fees.map { fee ->
        item(ExtraFeeInflater) {
            name.text = fee.name
            count.text = "1x"
            price.text = fee.amount.eur
            root.debounceClick(ExtraFeeInfoClick(fee, this))
        }
    }

fun showTips(upselling: Upselling?): List<ListItemVB> =
    if (upselling == null) listOf(item(TipsEmptyInflater))
    else listOf(item(TipsInflater) {
        upsellingTitle.text = upselling.name
        upsellingMessage.text = upselling.prompt
    })

/**
 * Gifts (select_gift) or the other discounts of the cart.
 */
fun showDiscountRecycler(order: Order, gifts: Boolean): ListItemVB =
    item(DiscountItemsInflater) {
        // Gift discounts go to one list and all others to the other, so the two calls (gifts true
        // and false) split the discounts without overlap; an empty list hides the row.
        val discounts = order.cart.discounts.filter { (it.type == "select_gift") == gifts }
        root.visibleIf(discounts.isNotEmpty())
        discountRecycler.show(discounts.map { discount -> if (gifts) giftItem(order, discount) else discountItem(discount) })
    }

private fun discountItem(discount: Discount): ListItemVB =
    item(DiscountItemAddedInflater) {
        discountAddedText.text = discount.name
        discountAddedValue.text = discount.price.eur
        removeAddedDiscount.visibleIf(discount.isRemovable)
        removeAddedDiscount.debounceClick(RemoveDiscountClick(discount))
    }

private fun giftItem(order: Order, discount: Discount): ListItemVB =
    item(GiftInflater) {
        // The chosen gift is the one whose idCartRule equals selected_gift; with no match, the
        // name falls back to the discount's own and the price stays blank.
        val gift = discount.gifts.firstOrNull { it.idCartRule == discount.selected_gift }
        // A selected_gift of -2 shows the "don't want" text instead of any name.
        giftText.text = if (discount.selected_gift == -2) string(R.string.gift_dont_want) else gift?.name ?: discount.name
        giftValue.text = gift?.price?.eur.orEmpty()
        giftChangeDiscount.debounceClick(GiftClick(this, order, discount))
    }

fun showCredits(credits: CartCredits): List<ListItemVB> =
    if (credits is CartCredits.None) listOf(item(CartEmptyItemInflater))
    else listOf(item(CartUseCreditsItemInflater) {
        // Unusable credits show only their count; the toggle appears for Used and Unused.
        unusableCredits.visibleIf(credits is CartCredits.Unusable)
        useYourCreditsItem.visibleIf(credits !is CartCredits.Unusable)
        when (credits) {
            is CartCredits.Unusable -> unusableCount.text = "${credits.credits.value}"
            is CartCredits.Unused, is CartCredits.Used -> {
                val value = if (credits is CartCredits.Used) credits.credits else (credits as CartCredits.Unused).credits
                usableCreditsText.text = formattedString(R.string.user_used_credits, "${value.value}")
                // The amount is shown as a deduction.
                usableCreditsValue.text = value.toMoneyMinus().eur
                usableCreditsCheck.isChecked = credits is CartCredits.Used
                usableCredits.isChecked = credits is CartCredits.Used
                usableCredits.debounceClick {
                    // Which message is sent is fixed by the state at bind time: Used sends a
                    // removal, Unused an insertion, and the row shows the new state after the next
                    // redraw.
                    send(if (credits is CartCredits.Used) CartMsg.RemoveCreditsFromCart else CartMsg.InsertCreditsToCart)
                }
            }
            CartCredits.None -> Unit
        }
    })

/**
 * The packaging price; nothing is shown when there is none.
 */
fun showPricesItem(cart: Cart): List<ListItemVB> =
    if (cart.wrapping <= Money("0")) listOf(item(PricesEmptyInflater))
    else listOf(item(PricesInflater) { packagePrice.text = cart.wrapping.eur })

/**
 * Products offered with the order (the first cuisines' products not hidden in the cart), with a
 * tile that opens the whole offer.
 */
fun showUpsellingList(order: Order): List<ListItemVB> {
    val cuisines = order.restaurant.upsellCuisines?.cuisines.orEmpty()
    // Products come from every upsell cuisine, but only the first cuisine's heading is used.
    val products = cuisines.flatMap { it.products }.filter { !it.isHideInCartUpsell }
    // Unlike the other sections, no products means no row at all.
    if (products.isEmpty()) return emptyList()
    return listOf(item(UpsellingInflater) {
        cartCartUpsalingText.text = cuisines.first().texts.heading
        // Old tiles are cleared so that binding the row again does not stack duplicates.
        cartCartUpsellingScrollContainer.removeAllViews()
        products.forEach { product ->
            val tile = CartCartUpsellingItemContainerBinding.inflate(layoutInflater, cartCartUpsellingScrollContainer, true)
            // Only the compact form of each tile is filled in and shown.
            tile.upsellingItemExpand.root.gone()
            with(tile.upsellingItemHide) {
                upsellingItemPriceHide.text = product.priceTaxIncl.eur
                upsellingItemFoodDescriptionHide.text = product.descriptionShort
                upsellingItemFoodDepositHide.visibleIf(product.depositQuantity != 0)
                upsellingItemFoodDepositHide.text = root.context.string(R.string.upsell_product_deposit, product.depositPrice)
                product.imageBig?.let { upsellingItemImageHide.load(it) }
                upsellingItemFoodNameHide.removeAllViews()
                upsellingItemFoodNameHide.addView(
                    android.widget.TextView(root.context).apply { text = product.name }
                )
            }
            tile.root.debounceClick {
                // Products with attributes go through UpsellAdditions8 with the tile; the others
                // use UpsellSend8.
                if (product.attributesCount > 0) UpsellAdditions8(tile, product, order)() else UpsellSend8(product, order)()
            }
        }
        // The tile that opens the whole offer is added last, after all product tiles.
        CartCartUpsellingItemMoreBinding.inflate(layoutInflater, cartCartUpsellingScrollContainer, true)
            .root.debounceClick { it.startUpsellDetail() }
    })
}

/**
 * Takeaway, courier and upstairs delivery as the cart offers them.
 */
fun showDeliveryOptions(cart: Cart, order: Order): List<ListItemVB> =
    if (listOf(cart.hasTakeaway, cart.hasDelivery, cart.hasUpstairsDelivery).count { it } < 2) listOf(item(CartEmptyItemInflater))
    else listOf(item(CartDeliveryOptionsItemInflater) {
        takeaway.visibleIf(cart.hasTakeaway)
        carDelivery.visibleIf(cart.hasDelivery)
        carUpstairsDelivery.visibleIf(cart.hasUpstairsDelivery)
        takeawayLocation.text = cart.takeawayAddress
        // Takeaway is always shown at a price of zero.
        takeawayDeliveryPrice.text = Money("0").eur
        noTakeawayDeliveryPrice.text = cart.deliveryPrice.eur
        upstairsDeliveryPrice.text = cart.upstairsDeliveryPrice?.eur.orEmpty()
        deliveryTakeaway.isChecked = cart.isTakeaway
        deliveryCourier.isChecked = cart.isDelivery
        upstairsDeliveryCourier.isChecked = cart.isUpstairsDelivery
        changeColorOfDeliveryPrice(cart)
        deliveryTakeaway.setOnCheckedChangeListener(TakeawayCheckListener(this, cart))
        deliveryCourier.setOnCheckedChangeListener(DeliveryCourierCheckListener(this, cart))
        upstairsDeliveryCourier.setOnCheckedChangeListener(UpstairsDeliveryCheckListener(this, cart))
        takeaway.debounceClick(TakeawayClickListener(this, cart))
        carDelivery.debounceClick(DeliveryCourierClickListener(this, order, cart))
        carUpstairsDelivery.debounceClick(UpstairsDeliveryClickListener(this, order, cart))
    })

/**
 * The price of the chosen way of delivery is dark, the others light.
 */
fun CartCartDeliveryOptionsItemBinding.changeColorOfDeliveryPrice(cart: Cart) {
    fun colorOf(selected: Boolean) = color(if (selected) R.color.on_surface else R.color.on_surface_lighter)
    // Colours follow selectedDelivery, not the checkbox states, so exactly the cart's chosen type
    // is drawn dark.
    takeawayDeliveryPrice.setTextColor(colorOf(cart.selectedDelivery == DeliveryCartType.takeaway))
    noTakeawayDeliveryPrice.setTextColor(colorOf(cart.selectedDelivery == DeliveryCartType.delivery))
    upstairsDeliveryPrice.setTextColor(colorOf(cart.selectedDelivery == DeliveryCartType.upstairsDelivery))
}

/**
 * The discount code field; a code typed before the list was drawn again is shown again.
 */
fun showDeliveryOptionsAndDiscountItem(cart: Cart): List<ListItemVB> =
    listOf(item(CartOrderOptionsItemInflater) {
        addDiscount.debounceClick(ShowDiscountInputAndTrackClick(this, cart))
        discountClose.debounceClick(HideDiscountInputClick(this))
        discountSubmit.debounceClick(ApplyDiscountClick(this))
        discountInput.setOnEditorActionListener(DiscountKeyboardDoneListener(this))
        // The text watcher is attached after this, so nothing done to the field while reopening
        // the input reaches discountCodeText.
        if (discountCodeText.isNotEmpty()) ShowDiscountInputClick(this)(root)
        // Every edit, including clearing, updates the stored code; an empty code keeps the input
        // closed on the next redraw.
        discountInput.doAfterTextChanged { discountCodeText = it?.toString().orEmpty() }
    })

/**
 * The surcharge that lifts a cart below the minimum order; only offered for delivery.
 */
fun showSurcharge(order: Order): List<ListItemVB> =
    if (order.cart.isTakeaway || order.cart.minPriceInfo.surchargePrice <= Money("0")) listOf(item(SurchargeEmptyInflater))
    else listOf(item(SurchargeInflater) {
        name.text = string(R.string.tracking_order_list_surcharge)
        price.text = order.cart.minPriceInfo.surchargePrice.eur
        checkbox.isChecked = order.cart.minPriceInfo.surchargeSelected
        // The whole row, not just the checkbox, responds to taps.
        parent.debounceClick(SurchargeClick(order, this))
    })

/**
 * The notice above the restaurant list, e.g. about the chosen locality.
 */
fun warningItem(text: String): List<ListItemVB> =
    listOf(item(WarningItemInflater) { restaurantInfoText.text = WarningItemTextMapper(text) })
