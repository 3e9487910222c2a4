/*
 * Renders the cart screen for each (order, update status) pair it receives. With an order, it
 * manages a gift-selection dialog and an 18+ policy dialog held in shared Ref holders, rebuilds
 * the cart recycler from the order's parts, wires the buttons and passes errors to handleError.
 * Both dialog holders must already hold a dialog on entry, because every path dismisses the
 * current one before any replacement is built. With no order, it hides the keyboard, clears
 * discountCodeText and dismisses the age dialog.
 */
package ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.BistroError
import common.debounceClick
import common.getActivity
import common.hideKeyboard
import common.item
import common.string
import common.visibleChild
import common.visibleIf
import functional.Update
import functional.rem
import kotlin.jvm.internal.Ref
import model.AgeConfirmedState
import model.Order
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CartCartBinding
import sk.evlenex.bistro.databinding.CartCartHeaderBinding
import sk.evlenex.bistro.databinding.UserUserSpaceBinding
import ui.order.ConfirmAgeScreen
import ui.order.plus18PolicyDialog

internal class OrdersCartUpdateHandler(
    private val layout: CoordinatorLayout,
    private val agePolicyDialog: Ref.ObjectRef<AlertDialog>,
    private val giftDialog: Ref.ObjectRef<AlertDialog>,
    private val ordersCart: CartCartBinding,
    private val referralResult: ActivityResultLauncher<Intent>,
    private val backClicked: () -> Unit,
) : (Pair<Order?, Update<BistroError>>) -> Unit {
    override fun invoke(pair: Pair<Order?, Update<BistroError>>) {
        pair.first?.let { order ->
            if (order.cart.discounts.any { d ->
                    d.type == "select_gift" && d.selected_gift == 0 && pair.second is Update.NotRunning
                }
            ) {
                // This uses the same test as the any call above, so it finds the first select_gift
                // discount with no gift chosen. The dialog appears only once no update is running
                // (Update.NotRunning).
                order.cart.discounts.firstOrNull {
                    it.type == "select_gift" && it.selected_gift == 0
                        && pair.second is Update.NotRunning
                }
                    ?.let { giftsDiscount ->
                        giftDialog.element!!.dismiss()
                        // The old dialog is dismissed and a new one is built for each qualifying
                        // update, so the shown dialog is built from the latest order.
                        giftDialog.element = AlertDialog.Builder(layout.context, R.style.BistroDialogStyle).create()
                        giftDialog.element!!.showGiftSelectionDialog(order, giftsDiscount)
                    }
            } else {
                // Any other case, such as a gift already chosen or an update still running, closes
                // the gift dialog.
                giftDialog.element!!.dismiss()
            }
            with(ordersCart) {
                cartEmptyButton.debounceClick(OrdersCartBackClick(layout, backClicked))
                setToolbarMenuClick(order)
                // An empty cart shows the generic cart title instead of the restaurant name. The
                // visibleIf calls below swap the checkout button and content for the empty layout.
                cartToolbar.toolbarHome.title = if (order.cart.items.isEmpty()) layout.string(R.string.cart_title) else order.restaurant.name
                ordersRoot.visibleChild(R.id.cart_recycler)
                cartButton.visibleIf(!order.cart.items.isEmpty())
                cartEmptyLayout.visibleIf(order.cart.items.isEmpty())
                ordersContent.visibleIf(!order.cart.items.isEmpty())

                // The list order is the on-screen order: header, food items, deposit, extra fees,
                // tips, discounts, credits, prices, upsells, a spacer, delivery options, a second
                // discount list, then the surcharge. showDiscountRecycler is called twice, once
                // with false and once with true.
                cartRecycler.show(
                    listOf(item(CartCartHeaderBinding::inflate))
                        .plus(order.cart.items.map(::foodItem % order.restaurant % order.locality))
                        .plus(showDeposit(order.cart.depositPrice, order.cart.depositQuantity))
                        .plus(showExtraFees(order.cart.extraFees))
                        .plus(showTips(order.cart.upselling))
                        .plus(showDiscountRecycler(order, false))
                        .plus(showCredits(order.cart.credits))
                        .plus(showPricesItem(order.cart))
                        .plus(showUpsellingList(order))
                        .plus(item(UserUserSpaceBinding::inflate)) // Spacing
                        .plus(showDeliveryOptions(order.cart, order))
                        .plus(showDeliveryOptionsAndDiscountItem(order.cart))
                        .plus(showDiscountRecycler(order, true))
                        .plus(showSurcharge(order))
                )

                setupCheckoutButton(order)
                // pair.first is the order already unwrapped above, so the !! cannot fail here.
                handleError(layout, pair.first!!, pair.second, cartRoot, false, referralResult)

                // Confirmed or no alcoholic product closes the age dialog. States not listed leave
                // it untouched.
                when (order.cart.ageConfirmed) {
                    AgeConfirmedState.Confirmed,
                    AgeConfirmedState.NoAlcoholicProduct -> agePolicyDialog.element!!.dismiss()

                    AgeConfirmedState.NotConfirmed -> {
                        // The policy dialog is rebuilt only once no update is running. While an
                        // update runs, it is dismissed instead.
                        if (pair.second is Update.NotRunning) {
                            agePolicyDialog.element!!.dismiss()
                            agePolicyDialog.element = AlertDialog.Builder(layout.context, R.style.BistroDialogStyle).create()
                            layout.plus18PolicyDialog(
                                agePolicyDialog.element!!,
                                ConfirmAgeScreen.Cart,
                                true,
                                false,
                                true,
                                onPositive = ConfirmAge18PlusAction
                            )
                        } else {
                            agePolicyDialog.element!!.dismiss()
                        }
                    }

                    else -> {}
                }
            }
        } ?: run {
            layout.getActivity().hideKeyboard()
            // Clears the shared discount code text when there is no order. Only the age dialog is
            // dismissed here; the gift dialog is left as it is.
            discountCodeText = ""
            agePolicyDialog.element!!.dismiss()
        }
    }
}
