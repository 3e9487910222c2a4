/*
 * Drives the checkout screen. checkout() wires the form to the order, cart-update and
 * age-confirmation flows of the shared state, and each bound handler redraws one section; back,
 * detach and the payment spinner get their own handlers. Submitting goes through
 * submitAfterAgeCheck: an unconfirmed 18+ cart asks first, then updateOrderFromView copies the
 * form into the order and reCaptcha yields a token for OrderMsg.SendOrder. The rest is the dialogs
 * for server errors, the payment spinner rows and the analytics report of a finished order.
 * Agreement rows share their indexes with cart.agreements, which both the renderer and the reader
 * depend on.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import analytics.facebookLogger
import analytics.logTransaction
import analytics.purchase
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import api.paymentTypeId
import app.S
import app.ageConfirmed
import app.cartUpdating
import app.flow
import app.mapDistinct
import app.notNull
import app.order
import app.send
import app.state
import app.toJson
import common.attachedScope
import common.bind
import common.debounceClick
import common.dialog
import common.finish
import common.formattedString
import common.getMessage
import common.getTitle
import common.getString
import common.latest
import common.layoutInflater
import common.onBackPressed
import common.progressDialog
import common.setToolbar
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.snackbar
import common.string
import common.toHtml
import common.visibleIf
import common.web
import core.CartMsg
import core.OrderMsg
import functional.Quadruple
import functional.State
import functional.Update
import kotlinx.coroutines.flow.map
import model.AgeConfirmRequest
import model.AgeConfirmed
import model.AgeConfirmedState
import model.Cart
import model.CheckoutAddress
import model.CheckoutPayment
import model.CheckoutPaymentType
import model.DeliveryTypeOrder
import model.Order
import model.OrderRestaurant
import model.OrderState
import model.showExpandedLayout
import shared.AtomicCache
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutAgreementBinding
import sk.evlenex.bistro.databinding.CheckoutBanUserBinding
import sk.evlenex.bistro.databinding.CheckoutNewBinding
import sk.evlenex.bistro.databinding.CheckoutPaymentMethodBinding
import sk.evlenex.bistro.databinding.CheckoutPaymentSpinnerItemBinding
import ui.common.GooglePayConfig
import ui.common.GooglePayConst
import ui.common.adjustTransaction
import ui.common.payWithGooglePay
import ui.common.reCaptcha
import ui.order.ConfirmAgeScreen
import ui.order.plus18PolicyDialog
import ui.user.login.LoginFullOpener
import ui.user.login.startLoginUserActivity
import ui.user.referral.ReferralProgramStarter
import ui.user.referral.startReferralDialog
import java.util.Date

/**
 * A spinner row: gets the inflater by layout id and returns the filled row.
 */
typealias Layout = ((Int) -> View) -> View

/**
 * The comfort-pay warnings are shown once per opening of checkout; CheckoutOpenAction sets it again.
 */
var firstTimeOpenedComfortDialog = true

/**
 * The payment type last shown or picked in checkout.
 */
val selectedPaymentType = AtomicCache<CheckoutPaymentType?>(null)

/**
 * Opens checkout as a new activity with no extras; the screen reads everything from the shared
 * order state.
 */
fun Context.startNewCheckout() = startActivity(Intent(this, CheckoutNewActivity::class.java))

fun View.startNewCheckout() = context.startNewCheckout()

/**
 * The View extension above compiles to a static method taking a View, so this plain function needs
 * its own JVM name to avoid a clashing signature.
 */
@JvmName("startNewCheckoutFrom")
fun startNewCheckout(view: View) = view.startNewCheckout()

/**
 * Runs the action with the hash of the current cart; without an order nothing runs.
 */
fun withCartHash(action: (String) -> Unit) {
    // Every link in the chain may be null. No order, cart, hash or value means the action is
    // skipped silently.
    state.value().order?.cart?.hash?.value?.let(action)
}

/**
 * Inside with, this is the coordinator layout and this@checkout is the binding. Both are passed to
 * the handlers.
 */
fun CheckoutNewBinding.checkout() = with(checkoutCoordinator) {
    // Created once and handed to CheckoutStateHandler, which shows or hides it as the state
    // changes.
    val loading = progressDialog(context, "", string(R.string.upsell_dialog_please_wait))
    // The casts here and below require the layout to live in an Activity.
    val paymentsClient = GooglePayConst.createPaymentsClient(context as Activity)

    (context as Activity).setToolbar()
    termsLayout.reCaptchaDisclaimer.text = string(R.string.recaptcha_disclaimer).toHtml()
    // Without LinkMovementMethod the links in the HTML disclaimer would show but not respond to
    // taps.
    termsLayout.reCaptchaDisclaimer.movementMethod = LinkMovementMethod.getInstance()
    payment.checkoutPaymentCollapsed.debounceClick(CheckoutPaymentSpinnerClickHandler(this@checkout))

    // Runs once each time the screen is built, before any flow is bound.
    CheckoutOpenAction(this)()
    onBackPressed(CheckoutBackHandler(this))
    addOnAttachStateChangeListener(CheckoutDetachListener(this@checkout))

    attachedScope {
        address(this@with, this)
        // The contact section redraws only when customerInfo changes, not on every order change.
        bind(S.order.flow.notNull.mapDistinct(Order::customerInfo), CheckoutContactUserHandler(this@checkout, this@with))
        // The delivery section takes cart, restaurant and delivery type together, and uses
        // takeawayTime and deliveryTime to fill its spinner rows.
        bind(
            latest(
                S.order.flow.notNull.mapDistinct { it.cart },
                S.order.flow.notNull.mapDistinct { it.restaurant },
                S.order.flow.notNull.mapDistinct { it.deliveryType }
            ),
            CheckoutDeliveryBinder(this@checkout, this@with, ::takeawayTime, ::deliveryTime)
        )
        // latest of two flows gives a Pair, so two pairs are flattened into one Quadruple. For
        // example, a = (cart, update) and b = (restaurant, payment) become Quadruple(cart, update,
        // restaurant, payment).
        bind(
            latest(
                latest(S.order.flow.notNull.mapDistinct { it.cart }, S.cartUpdating.flow),
                latest(S.order.flow.notNull.mapDistinct { it.restaurant }, S.order.flow.notNull.mapDistinct { it.paymentCards })
            ).map { (a, b) -> Quadruple<Cart, Update<out BistroError?>, OrderRestaurant, CheckoutPayment>(a.first, a.second, b.first, b.second) },
            CheckoutPaymentRenderer(this@with, this@checkout, ::paymentSpinnerItem)
        )
        bind(S.order.flow.notNull, CheckoutOrderButtonUpdater(this@checkout, this@with))
        // The info text is found by the id of the selected payment type. A missing or blank entry
        // hides the panel, and a null entry also sets empty text.
        bind(S.order.flow.notNull) { order ->
            val info = order.cart.paymentInfo[paymentTypeId(order.paymentCards.selectedType)]
            payment.paymentInfo.paymentInfoText.text = info.orEmpty().toHtml()
            payment.paymentInfo.paymentInfo.visibleIf(!info.isNullOrBlank())
        }
        // The rows are rebuilt from scratch in cart.agreements order, because updateOrderFromView
        // reads the i-th child as the i-th agreement.
        bind(S.order.flow.notNull.mapDistinct { it.cart.agreements to it.cart.ageConfirmed }) { (agreements, age) ->
            val order = state.value().order ?: return@bind
            termsLayout.agreementsLayout.removeAllViews()
            agreements.forEach { agreement ->
                val row = CheckoutAgreementBinding.inflate(layoutInflater, termsLayout.agreementsLayout, true)
                row.agreementText.text = agreement.text.toHtml()
                row.agreementCheck.isChecked = agreement.id in order.agreements
                row.agreementInfo.visibleIf(agreement.url != null)
                row.agreementInfo.debounceClick { agreement.url?.let { url -> context.web(url) } }
            }
            termsLayout.agreementsLayoutParent.visibleIf(agreements.isNotEmpty())
            // The age block is hidden only when the cart holds no alcoholic product.
            termsLayout.age.ageLayout.visibleIf(age != AgeConfirmedState.NoAlcoholicProduct)
            termsLayout.age.ageAgreement.isChecked = order.ageAgreed
        }
        bind(S.order.flow, OrderStateHandler(this@checkout, this@with, paymentsClient))
        bind(
            latest(
                S.order.flow,
                S.cartUpdating.flow,
                S.ageConfirmed.flow.map { it[ConfirmAgeScreen.Checkout] ?: noAgeCheck }
            ),
            CheckoutStateHandler(loading, this@checkout, this@with)
        )
        // Each Content answer for the Checkout screen starts a submit attempt, provided an order
        // exists.
        bind(S.ageConfirmed.flow.map { it[ConfirmAgeScreen.Checkout] }) { age ->
            val order = state.value().order
            if (age is State.Content && order != null) submitAfterAgeCheck(order, age.value)
        }
    }
}

/**
 * A confirmed answer for a cart with no alcoholic product and no errors.
 */
private val noAgeCheck: State<BistroError, AgeConfirmed> =
    State.Content(AgeConfirmed(AgeConfirmedState.NoAlcoholicProduct, requestValue = AgeConfirmRequest.Confirm))

/**
 * The age answer of the submit button: an unconfirmed 18+ cart asks first, a confirmed one is sent.
 */
private fun CheckoutNewBinding.submitAfterAgeCheck(order: Order, age: AgeConfirmed) {
    // The 18+ dialog's positive button runs ConfirmAgeAction and its negative one clears the
    // status. Either way this call returns without submitting.
    if (age.ageConfirmed == AgeConfirmedState.NotConfirmed) {
        checkoutCoordinator.plus18PolicyDialog(
            confirmAgeScreen = ConfirmAgeScreen.Checkout,
            cartExists = true,
            ageConfirmed = false,
            productAgeRestricted = true,
            onPositive = ConfirmAgeAction,
            onNegative = { send(CartMsg.ResetCheckAge18PlusStatus) }
        )
        return
    }
    // Sent before the deny and error checks, so the status is cleared whether or not the order
    // goes on.
    send(CartMsg.ResetCheckAge18PlusStatus)
    if (age.requestValue == AgeConfirmRequest.Deny || age.errors.isNotEmpty()) return

    val layout = checkoutCoordinator
    // The form is read at submit time, so the values sent are exactly what is on screen.
    val updatedOrder = updateOrderFromView(order)
    // A logged-in user paying by card is asked whether to remember it. The dialog cannot be
    // cancelled, so one of its two paths always runs.
    if (updatedOrder.paymentCards.selectedType is CheckoutPaymentType.Card && updatedOrder.customerInfo.isLogged) {
        layout.context.dialog(
            title = layout.string(R.string.card_remember_title),
            message = layout.string(R.string.card_remember_text),
            positiveText = layout.string(R.string.card_remember_yes),
            negativeText = layout.string(R.string.card_remember_no),
            cancelable = false,
            onPositive = ReCaptchaSubmitAction(layout, updatedOrder),
            onNegative = {
                (layout.context as Activity).reCaptcha("app/checkout/submit", CardSubmit(updatedOrder), ReCaptchaErrorHandler(layout))
            }
        )
    } else {
        (layout.context as Activity).reCaptcha("app/checkout/submit", { token ->
            send(OrderMsg.UpdateOrder(updatedOrder))
            // UpdateOrder is sent before SendOrder, so the form values go out ahead of the token.
            send(OrderMsg.SendOrder(token))
        }, ReCaptchaErrorHandler(layout))
    }
}

/**
 * Copies what the user typed or picked on the checkout form into the order.
 */
fun CheckoutNewBinding.updateOrderFromView(order: Order): Order {
    // The typed name, email and phone are used only when the expanded contact form is shown, and
    // are trimmed. Otherwise the stored customer stays as is.
    val customer = if (order.customerInfo.showExpandedLayout()) order.customerInfo.copy(
        firstName = userLayout.unloggedFirstname.getString().trim(),
        lastName = userLayout.unloggedLastname.getString().trim(),
        email = userLayout.unloggedEmail.getString().trim(),
        phone = userLayout.unloggedPhone.getString().trim()
    ) else order.customerInfo
    // Each address kind takes its note from its own field. A TakeAway address has no note and is
    // kept unchanged.
    val address = when (val a = order.address) {
        is CheckoutAddress.Custom -> a.copy(city = a.city.copy(specification = addressLayout.checkoutNote.getString()))
        is CheckoutAddress.FullAddress -> a.copy(address = a.address.copy(specification = addressLayout.fullNote.getString()))
        is CheckoutAddress.TakeAway -> a
    }
    val later = delivery.deliveryTimeLater.isChecked
    // The later time applies only if "later" is checked and the spinner position exists in the
    // list. For example, position 2 with two takeaway times gives null, which falls back to
    // TakeAwayImmediately.
    val deliveryType = if (order.cart.isTakeaway) {
        order.restaurant.takeawayTimes.getOrNull(delivery.takeawaySpinner.selectedItemPosition)
            ?.takeIf { later }?.let { DeliveryTypeOrder.TakeAwayLater(it) } ?: DeliveryTypeOrder.TakeAwayImmediately
    } else {
        // Delivery also needs deliverySelectAvailable and a non-null time list; otherwise it falls
        // back to DeliveryImmediately.
        order.restaurant.availableDeliveryTimes?.getOrNull(delivery.deliverySpinner.selectedItemPosition)
            ?.takeIf { later && order.restaurant.deliverySelectAvailable }
            ?.let { DeliveryTypeOrder.DeliveryLater(it) } ?: DeliveryTypeOrder.DeliveryImmediately
    }
    // Pairs the i-th row with the i-th agreement and keeps the ids of the checked ones. With
    // agreements a, b, c and checks true, false, true, the result is a.id and c.id. A missing row
    // counts as unchecked.
    val agreements = order.cart.agreements.filterIndexed { i, _ ->
        termsLayout.agreementsLayout.getChildAt(i)?.let { CheckoutAgreementBinding.bind(it).agreementCheck.isChecked } == true
    }.map { it.id }
    val selected = order.paymentCards.selectedType
    // A hidden expanded picker keeps the stored choice. A checked radio keeps a stored type of the
    // same kind, so its settings survive. Online switches a ComfortPay choice to Card(false), and
    // Google Pay starts a fresh GooglePay when none was stored.
    val type = when {
        payment.checkoutPaymentExpanded.visibility != View.VISIBLE -> selected
        payment.paymentCash.isChecked -> CheckoutPaymentType.Cash
        payment.paymentOnline.isChecked -> selected as? CheckoutPaymentType.Card ?: CheckoutPaymentType.Card(false)
        payment.paymentGooglePay.isChecked -> selected as? CheckoutPaymentType.GooglePay ?: CheckoutPaymentType.GooglePay()
        else -> selected
    }
    return order.copy(
        customerInfo = customer,
        address = address,
        deliveryType = deliveryType,
        agreements = agreements,
        ageAgreed = termsLayout.age.ageAgreement.isChecked,
        paymentCards = order.paymentCards.copy(selectedType = type)
    )
}

/**
 * Each radio and its option view are set together, and each public helper marks exactly one of the
 * three methods.
 */
private fun CheckoutPaymentMethodBinding.select(cash: Boolean, card: Boolean, google: Boolean) {
    paymentCash.isChecked = cash
    cashOption.isChecked = cash
    paymentOnline.isChecked = card
    cardOption.isChecked = card
    paymentGooglePay.isChecked = google
    googleOption.isChecked = google
}

fun CheckoutPaymentMethodBinding.selectCash() = select(cash = true, card = false, google = false)

fun CheckoutPaymentMethodBinding.selectCard() = select(cash = false, card = true, google = false)

fun CheckoutPaymentMethodBinding.selectGooglePay() = select(cash = false, card = false, google = true)

/**
 * One row of the collapsed payment spinner; FakeItem gives an empty row.
 */
private fun paymentSpinnerItem(item: CheckoutPaymentSpinnerItemBinding, type: CheckoutPaymentType?, isSelected: Boolean, foodVoucher: Boolean): View = with(item) {
    cash.visibleIf(type is CheckoutPaymentType.Cash)
    otherCard.visibleIf(type is CheckoutPaymentType.Card)
    googlePay.visibleIf(type is CheckoutPaymentType.GooglePay)
    rememberCard.visibleIf(type is CheckoutPaymentType.ComfortPay)
    cashText.text = string(if (foodVoucher) R.string.checkout_payment_cash_voucher else R.string.checkout_payment_cash)
    otherCardText.text = string(R.string.checkout_payment_other_card_spinner)
    googlePayText.text = string(R.string.payment_error_google_pay)
    (type as? CheckoutPaymentType.ComfortPay)?.card?.let { card ->
        cardAlias.text = (card.alias.takeIf { it.isNotBlank() } ?: card.cardType?.name.orEmpty()).take(30)
        cardNumber.text = "•••• ${card.cardMask}"
        cardType.setImageResource(creditCardImage(card.cardType))
    }
    // Marks the row of the order's current payment type.
    root.isSelected = isSelected
    root
}

/**
 * Turns each payment type into a Layout that inflates a new row on each call. The row is marked
 * selected when the type equals the order's selectedType, and the restaurant's food-voucher flag
 * picks the cash label.
 */
internal class SpinnerItemFactory(
    private val binding: CheckoutNewBinding,
    private val payments: (CheckoutPaymentSpinnerItemBinding, CheckoutPaymentType?, Boolean, Boolean) -> View,
    private val checkoutPayment: CheckoutPayment,
    private val restaurant: OrderRestaurant
) : (CheckoutPaymentType) -> Layout {
    override fun invoke(type: CheckoutPaymentType): Layout = {
        payments(
            CheckoutPaymentSpinnerItemBinding.inflate(binding.layoutInflater),
            type,
            type == checkoutPayment.selectedType,
            restaurant.hasFoodVoucherPayment
        )
    }
}

/**
 * Writes the minutes into the row's text, e.g. 15 gives "15 min".
 */
private fun takeawayTime(view: View, minutes: Int): View = view.apply {
    findViewById<android.widget.TextView>(R.id.checkout_spinner_item).text = "$minutes min"
}

private fun deliveryTime(view: View, time: Date, tastyTomorrow: Boolean): View = view.apply {
    // A next-day time is prefixed with its date; same-day times show hours and minutes only.
    findViewById<android.widget.TextView>(R.id.checkout_spinner_item).text =
        if (tastyTomorrow) "${time.dateFormat} ${time.hoursAndMinutes}" else time.hoursAndMinutes
}

class LoggedUserClickHandler(private val layout: CoordinatorLayout, private val user: model.CheckoutUser) : (View) -> Unit {
    override fun invoke(view: View) = layout.context.startEditUserActivity(EditUserOpener.checkout, user)
}

class LoginClickHandler(private val layout: CoordinatorLayout) : (View) -> Unit {
    override fun invoke(view: View) = layout.context.startLoginUserActivity(LoginFullOpener.Checkout)
}

/**
 * Answer of the Google Pay readiness check: a ready device opens the payment sheet once, otherwise
 * the payment fails and the user picks another method.
 */
internal class GooglePayEnabledListener(
    private val root: CoordinatorLayout,
    private val config: GooglePayConfig,
    private val paymentsClient: com.google.android.gms.wallet.PaymentsClient,
    private val order: Order
) : (Boolean) -> Unit {
    /**
     * A ready device first moves the order into ZistujemGooglePayToken(true) and then opens the
     * payment sheet. Otherwise the order moves to PlatbaError carrying a GooglePayErrors message.
     */
    override fun invoke(ready: Boolean) {
        if (ready) {
            send(OrderMsg.UpdateOrder(order.copy(state = OrderState.ZistujemGooglePayToken(true))))
            (root.context as Activity).payWithGooglePay(config, paymentsClient)
        } else {
            val error = BistroError.GooglePayErrors(root.string(R.string.payment_error_google_pay_failure))
            send(OrderMsg.UpdateOrder(order.copy(state = OrderState.PlatbaError(error))))
        }
    }
}

/**
 * Reports a finished order to the analytics services.
 */
fun Context.analyticsAfterTransactionDone(order: Order) {
    // Category and cuisine sets drop items without a value and remove repeats. Only the first
    // discount's price and name are reported.
    logTransaction(order)
    facebookLogger.purchase(order.cart.total.value)
    adjustTransaction(
        order.locality.municipality,
        order.cart.items.mapNotNull { it.categorySef }.toSet(),
        order.cart.items.mapNotNull { it.cuisine }.toSet(),
        order.restaurant.id,
        order.restaurant.name,
        order.id,
        null,
        order.cart.total.value.toDouble(),
        order.cart.discounts.firstOrNull()?.price?.eur,
        order.cart.discounts.firstOrNull()?.name
    )
}

// Each invalid field label goes into the joined message as it is.
val checkoutErrorLabel: (String) -> CharSequence = { it }

/**
 * Shows the server's message; removeOrder drops the local order, finishCheckout closes checkout.
 */
fun View.infoDialog(error: BistroError, removeOrder: Boolean = false, finishCheckout: Boolean = true) {
    // The dialog cannot be cancelled, so OK is the only way out. The order is removed before
    // checkout is closed.
    context.dialog(
        title = error.getTitle(),
        message = error.getMessage(context),
        positiveText = context.getString(android.R.string.ok),
        cancelable = false,
        onPositive = {
            if (removeOrder) send(OrderMsg.RemoveOrder)
            if (finishCheckout) finish()
        }
    )
}

/**
 * Like the two below, this keeps the order and closes checkout.
 */
fun View.closedRestaurantDialog(error: BistroError) = infoDialog(error)

fun View.errorDialogClosedRestaurant(error: BistroError) = infoDialog(error)

fun View.disabledCardPaymentOnRestaurantWithOnlyCardPay(error: BistroError) = infoDialog(error)

fun View.foodWasSoldOutDialog(order: Order, error: BistroError) {
    // The cart is reloaded so the sold-out item is reflected.
    send(CartMsg.LoadCart)
    // The order is dropped only when the cart had at most one item. One sold-out item removes it;
    // three items keep it.
    infoDialog(error, removeOrder = order.cart.items.size <= 1)
}

fun View.creditsRejectedDialog() {
    context.dialog(
        message = string(R.string.checkout_credits_rejected),
        positiveText = context.getString(android.R.string.ok),
        onPositive = CreditsRejectedDialogHandler
    )
}

/**
 * The error's own message is preferred; without one, the message of the failed state's error is
 * used.
 */
fun View.orderFailedDialog(error: BistroError.ErrorCode, state: OrderState.PlatbaError) =
    startPaymentFailureCancelOrderActivity(error.title, error.message ?: state.e.getMessage(context))

/**
 * The server text is shown as HTML. OK is the only way out and closes the screen.
 */
fun CheckoutNewBinding.blockedUserDialog(error: BistroError.BlockedUser) {
    val content = CheckoutBanUserBinding.inflate(layoutInflater)
    content.restaurantBanText.text = error.message.toHtml()
    root.context.dialog(
        contentView = content.root,
        positiveText = root.context.getString(android.R.string.ok),
        cancelable = false,
        onPositive = { root.finish() }
    )
}

/**
 * The surcharge/minimum dialog of the cart and checkout buttons.
 */
fun View.notMinimalOrderDialog(order: Order, minPrice: model.Money, missing: model.Money) {
    // The title joins the minimum label and the minimum amount in euros; the message gives the
    // missing amount.
    context.dialog(
        title = string(R.string.checkout_cart_minimal_order) + " " + minPrice.eur,
        message = formattedString(R.string.cart_minimal_order_missing, missing.eur),
        positiveText = context.getString(android.R.string.ok)
    )
}

/**
 * Update errors of the cart and checkout: cart errors become dialogs, a used referral code or a
 * discount code typed in the cart that may be a referral code opens the referral dialog, other
 * errors a snackbar or the unexpected-error dialog. The error is then cleared.
 */
fun handleError(
    layout: CoordinatorLayout,
    order: Order,
    update: Update<BistroError>,
    snackbarView: View,
    fromCheckout: Boolean,
    referralResult: ActivityResultLauncher<Intent>
) {
    // Only Update.Error is handled. Any other update returns at once and sends no reset.
    val error = (update as? Update.Error)?.value ?: return
    val activity = layout.context as androidx.appcompat.app.AppCompatActivity
    when {
        // Only the first cart error is shown. An empty list shows nothing, though the reset below
        // is still sent.
        error is BistroError.CartErrors -> error.errors.firstOrNull()?.let { cartError ->
            if (cartError.code == ErrorCodes.checkoutReferralUsed.code)
                activity.startReferralDialog(ReferralProgramStarter.ReferralCartError(cartError), referralResult)
            else layout.context.dialog(
                title = cartError.title,
                message = cartError.message,
                positiveText = layout.context.getString(android.R.string.ok)
            )
        }
        // The same referral-used code can also arrive as a plain error rather than inside
        // CartErrors.
        error.isErrorCode(ErrorCodes.checkoutReferralUsed) ->
            activity.startReferralDialog(ReferralProgramStarter.ReferralBistroError(error), referralResult)
        // Applies only outside checkout and only when a typed code is pending. Clearing
        // possibleReferral keeps the referral dialog from opening again for that code.
        !fromCheckout && possibleReferral.isNotBlank() && error.isErrorCode(ErrorCodes.cartDiscountNotFound) -> {
            activity.startReferralDialog(ReferralProgramStarter.ReferralCode(possibleReferral), referralResult)
            possibleReferral = ""
        }
        // The unexpected-error dialog is given the order as JSON.
        error.shouldShowUnExceptedDialog() -> error.showUnExceptedDialog(layout.context, "Order: " + order.toJson())
        else -> snackbarView.snackbar(error.getMessage(layout.context))
    }
    // Every error, whichever branch handled it, is cleared afterwards.
    send(CartMsg.ResetCartError)
}

/**
 * The server refused card payment (or saved cards); the order was switched to another method.
 */
fun View.disabledCardDialog(isRemembered: Boolean) {
    // isRemembered picks the saved-card text over the plain card text.
    context.dialog(
        message = string(if (isRemembered) R.string.checkout_remembered_card_disabled else R.string.checkout_card_disabled),
        positiveText = context.getString(android.R.string.ok)
    )
}
