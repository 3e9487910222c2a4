/*
 * Renders the checkout payment section each time a combined value of cart, update status,
 * restaurant and current payment choice arrives. It works out which payment options the restaurant
 * and server allow and shows or hides their views. It may also open two dialogs: a default-card
 * notice, and a disabled-card warning that sends an order update switching the choice to cash or
 * to a new card. It then builds the spinner list, selects the current type, publishes it to
 * selectedPaymentType and marks the matching option. Click and spinner handlers are attached again
 * on every call.
 */
package ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.BistroError
import api.ErrorCodes
import app.checkoutDefaultPaymentShowed
import app.send
import app.shouldShowCheckoutDefaultPayment
import app.state
import common.SpinAdapter
import common.debounceClick
import common.dialog
import common.isNotBlank
import common.onItemSelectedIgnoreFirst
import common.preferences
import common.string
import common.toHtml
import common.visibleIf
import core.OrderMsg
import functional.Quadruple
import functional.Update
import model.Cart
import model.CheckoutPayment
import model.CheckoutPaymentType
import model.Money
import model.OrderRestaurant
import shared.updateFlowValue
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutNewBinding
import sk.evlenex.bistro.databinding.CheckoutPaymentSpinnerItemBinding

/**
 * Invoked as a function with each Quadruple; payments builds a spinner row view from an item
 * binding, a type and two flags, and is handed to SpinnerItemFactory.
 */
internal class CheckoutPaymentRenderer(
    private val container: CoordinatorLayout,
    private val binding: CheckoutNewBinding,
    private val payments: (CheckoutPaymentSpinnerItemBinding, CheckoutPaymentType?, Boolean, Boolean) -> View,
) : (Quadruple<Cart,
        Update<out BistroError?>,
        OrderRestaurant,
        CheckoutPayment,
        >) -> Unit {
    override fun invoke(it: Quadruple<Cart, Update<out BistroError?>, OrderRestaurant, CheckoutPayment>) {
        val (cart, upd, rest, checkoutPayment) = it

        val hasAnyRemembered = !checkoutPayment.paymentCards.isEmpty()
        // True only when remembered cards exist, the server allows both card and comfort pay, and
        // the restaurant has online payment; then the expanded option list is hidden and the
        // collapsed row is shown instead (see checkoutPaymentCollapsed below).
        val comfortHidden =
            hasAnyRemembered && cart.cardPayAllowedOnServer && cart.comfortPayAllowedOnServer && rest.hasOnlinePayment

        // The notice needs all of these: the restaurant defaults to card, there are no remembered
        // cards, both online card and cash are possible, and the preference still allows it.
        if (rest.defaultPaymentCard && !hasAnyRemembered && cart.cardPayAllowedOnServer && rest.hasOnlinePayment && container.preferences.shouldShowCheckoutDefaultPayment() && rest.hasCashPayment) {
            // The preference is updated before the dialog opens, so the preference check above
            // decides whether later renders show the notice again.
            container.preferences.checkoutDefaultPaymentShowed()

            // The dialog is not cancelable, so only the neutral continue button closes it.
            container.context.dialog(
                contentView = (View.inflate(
                    container.context,
                    R.layout.checkout_default_card,
                    null,
                )
                ),
                neutralText = container.string(R.string.checkout_default_card_continue),
                cancelable = false,
            )
        }

        // The comparison is equality with Money("0"); a zero total shows the zero-price message
        // and hides every method choice.
        binding.payment.checkoutPaymentZeroPrice.visibleIf(cart.total == Money("0"))
        binding.payment.paymentMethods.visibleIf(cart.total != Money("0"))
        binding.payment.checkoutPaymentExpanded.visibleIf(!comfortHidden)
        binding.payment.cashOption.visibleIf(rest.hasCashPayment)
        binding.payment.cardOption.visibleIf(rest.hasOnlinePayment && cart.cardPayAllowedOnServer)
        binding.payment.googleOption.visibleIf(rest.hasOnlinePayment && rest.hasGooglePay && cart.googlePayAllowedOnServer)
        binding.payment.cardType.visibleIf(
            checkoutPayment.selectedType is CheckoutPaymentType.ComfortPay ||
                checkoutPayment.selectedType is CheckoutPaymentType.GooglePay,
        )
        binding.payment.cardNumber.visibleIf(
            checkoutPayment.selectedType is CheckoutPaymentType.ComfortPay,
        )
        binding.payment.checkoutPaymentCashText.text =
            if (rest.hasFoodVoucherPayment) {
                container.string(R.string.checkout_payment_cash_voucher)
            } else {
                container.string(R.string.checkout_payment_cash)
            }

        // When the server refuses card payment for an online-payment restaurant, the warning is
        // shown once and the order is switched to Cash. This is skipped while an update is
        // running, once the flag is cleared, or when the cart already reports noPaymentMethod.
        if (rest.hasOnlinePayment && !cart.cardPayAllowedOnServer && upd != Update.Running && firstTimeOpenedComfortDialog && cart.errors.none { it.code == ErrorCodes.noPaymentMethod.code }) {
            container.disabledCardDialog(isRemembered = false)
            firstTimeOpenedComfortDialog = false

            // The update is sent only when state holds an order; without one, nothing is sent but
            // the flag stays cleared.
            state.value().order?.let {
                OrderMsg.UpdateOrder(
                    it.copy(
                        paymentCards = checkoutPayment.copy(selectedType = CheckoutPaymentType.Cash),
                    ),
                )
            }?.also {
                send(
                    it,
                )
            }
        } else if (rest.hasOnlinePayment && !cart.comfortPayAllowedOnServer && upd != Update.Running && checkoutPayment.paymentCards.isNotEmpty() && firstTimeOpenedComfortDialog && cart.errors.none { it.code == ErrorCodes.noPaymentMethod.code }) {
            // In this branch comfort pay is refused while remembered cards exist, so the choice
            // falls back to an unremembered Card(false) entry instead of cash.
            container.disabledCardDialog(isRemembered = true)
            firstTimeOpenedComfortDialog = false

            state.value().order?.let {
                OrderMsg.UpdateOrder(
                    it.copy(
                        paymentCards = checkoutPayment.copy(selectedType = CheckoutPaymentType.Card(false)),
                    ),
                )
            }?.also {
                send(
                    it,
                )
            }
        }

        binding.payment.cash.visibleIf(
            checkoutPayment.selectedType is CheckoutPaymentType.Cash,
        )
        binding.payment.cashText.text = if (rest.hasFoodVoucherPayment) {
            container.string(R.string.checkout_payment_cash_voucher)
        } else {
            container.string(R.string.checkout_payment_cash)
        }
        binding.payment.otherCard.visibleIf(
            checkoutPayment.selectedType is CheckoutPaymentType.Card,
        )
        binding.payment.otherCardText.text =
            container.string(R.string.checkout_payment_other_card_spinner)
        binding.payment.googlePay.visibleIf(
            checkoutPayment.selectedType is CheckoutPaymentType.GooglePay,
        )
        binding.payment.rememberCard.visibleIf(
            checkoutPayment.selectedType is CheckoutPaymentType.ComfortPay,
        )

        (checkoutPayment.selectedType as? CheckoutPaymentType.ComfortPay)?.let {
            // The label uses the alias if it is not blank, otherwise the card type name or an
            // empty string. It is cut to 30 characters, then a space and the main-card label are
            // appended when the card is main, and the result is converted from HTML.
            binding.payment.cardAlias.text =
                ((it.card.alias.takeIf { it.isNotBlank() } ?: it.card.cardType?.name.orEmpty())
                    .take(30) + " " +
                        (if (it.card.main) container.string(R.string.checkout_remembered_card_main) else ""))
                    .toHtml()
            // Only the card mask follows the dots, for example "•••• 1234" for a mask of 1234.
            binding.payment.cardNumber.text = "•••• ${it.card.cardMask}"
            binding.payment.cardType.setImageResource(
                creditCardImage(it.card.cardType),
            )
        }

        // New handler instances are created and attached through debounceClick on every render.
        binding.payment.cashOption.debounceClick(
            listener = CheckoutCashClickHandler(
                binding,
                container,
            ),
        )
        binding.payment.cardOption.debounceClick(
            listener = CheckoutCardClickHandler(
                binding,
                container,
            ),
        )
        binding.payment.googleOption.debounceClick(
            listener = CheckoutGooglePayClickHandler(
                binding,
                container,
            ),
        )
        binding.payment.checkoutPaymentCollapsed.visibleIf(comfortHidden)

        // The spinner order is FakeItem, then one ComfortPay per remembered card, then
        // Card(false), then Cash if offered, then GooglePay(null) when the restaurant and server
        // allow it. For example, two remembered cards with cash and no Google Pay give five
        // entries.
        val paymentMethods = listOf<CheckoutPaymentType>(
            CheckoutPaymentType.FakeItem,
        ) +
            (checkoutPayment.paymentCards.map { CheckoutPaymentType.ComfortPay(it) }) +
            CheckoutPaymentType.Card(false) +
            (if (rest.hasCashPayment) listOf(CheckoutPaymentType.Cash) else emptyList()) +
            (if (rest.hasGooglePay && rest.hasOnlinePayment && cart.googlePayAllowedOnServer) {
                listOf(
                    CheckoutPaymentType.GooglePay(null),
                )
            } else {
                emptyList()
            })

        binding.payment.checkoutPaymentCollapsed.debounceClick(
            listener = CheckoutPaymentSpinnerClickHandler(
                binding,
            ),
        )
        binding.payment.paymentSpinner.apply {
            adapter =
                SpinAdapter(
                    context,
                    paymentMethods,
                    SpinnerItemFactory(binding, payments, checkoutPayment, rest),
                )
        }
        // indexOf compares by equality, so a selected ComfortPay matches only an entry built from
        // an equal card.
        binding.payment.paymentSpinner.setSelection(
            paymentMethods.indexOf(
                checkoutPayment.selectedType,
            ),
        )

        // Pushes the current selection into the selectedPaymentType flow for its observers.
        selectedPaymentType.updateFlowValue(checkoutPayment.selectedType)

        // If the selected type is no longer offered, another option is marked instead. Cash falls
        // back to Card. GooglePay falls back to Cash, then Card. Card falls back to Cash.
        // ComfortPay and FakeItem mark nothing here.
        when (checkoutPayment.selectedType) {
            is CheckoutPaymentType.Cash ->
                if (rest.hasCashPayment) {
                    binding.payment.selectCash()
                } else {
                    binding.payment.selectCard()
                }

            is CheckoutPaymentType.GooglePay ->
                if (rest.hasGooglePay && rest.hasOnlinePayment && cart.googlePayAllowedOnServer) {
                    binding.payment.selectGooglePay()
                } else if (rest.hasCashPayment) {
                    binding.payment.selectCash()
                } else {
                    binding.payment.selectCard()
                }

            is CheckoutPaymentType.Card ->
                if (rest.hasOnlinePayment && cart.cardPayAllowedOnServer) {
                    binding.payment.selectCard()
                } else {
                    binding.payment.selectCash()
                }

            else -> {
            }
        }

        // Registered only after the adapter and selection for this render have been set.
        binding.payment.paymentSpinner.onItemSelectedIgnoreFirst(CheckoutPaymentCardHandler(container))
    }
}
