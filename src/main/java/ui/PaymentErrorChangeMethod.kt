/*
 * Lets the user recover from a failed or unverified online payment by picking another payment
 * method and retrying, or by cancelling the order. A launcher puts a verify flag in the intent.
 * When the flag is set, the first resume only arms verification, and every later resume marks the
 * order as verifying and sends a verify message with any card described in the return link's
 * query. Content reads the shared order and shows a spinner until the screen has resumed and while
 * verification runs; otherwise it draws the method picker and the two buttons. Order-state changes
 * go through handleOrderState, which opens the next screen or hands a payment error back to
 * Content.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.RadioButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import api.ErrorCodes
import api.isErrorCode
import app.gson
import app.send
import app.toJson
import common.BaseActivityWithCompose
import common.clearTop
import common.getMessage
import common.isNotBlank
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.string
import core.OrderMsg
import gr.ChangeState
import kotlinx.coroutines.launch
import model.CardType
import model.CheckoutPaymentType
import model.CheckoutPaymentTypeWRP
import model.ComfortPayCard
import model.Order
import model.OrderState
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.Divider
import ui.common.Image
import ui.common.OnLifecycleEvent
import ui.common.Toolbar
import ui.common.bistroButtonWithText
import ui.common.bistroSecondaryButtonWithText
import ui.common.dialogButton
import ui.common.errorDialog
import ui.search.itemHeader
import ui.user.orders.startTrackingOrderThanks

/**
 * Intent extra key for whether a resume should verify the card payment. onStart reads the same
 * literal string.
 */
private const val RUN_VERIFY = "_run_verify"

/**
 * The receiver must be an Activity, because the cast throws ClassCastException for any other
 * Context. canVerify becomes canRunVerify on the opened screen.
 */
fun Context.startPaymentErrorChangeMethod(canVerify: Boolean) {
    (this as Activity).startActivity(Intent(this, PaymentErrorChangeMethod::class.java)
        .also { it.putExtra(RUN_VERIFY, canVerify) }.clearTop()
    )
}

/**
 * The screen offers a retry with another method, order cancellation, and card verification when
 * the user comes back to it.
 */
class PaymentErrorChangeMethod : BaseActivityWithCompose() {

    /**
     * Refreshed from the current intent on every onStart. An intent without the extra counts as
     * true, so verification is allowed by default.
     */
    var canRunVerify = false
    /**
     * Stays false until the first resume with verification allowed, then stays true, so every
     * later resume sends a verification. The value is not saved, so a recreated activity starts
     * disarmed again.
     */
    private var runVerify = false

    override fun onStart() {
        super.onStart()
        canRunVerify = intent.getBooleanExtra("_run_verify", true)
    }

    // The card gateway's return link comes back to this screen; its query is read on resume.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, the intent getter would keep returning the launch intent, and
        // onResume would read that intent's query parameters.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // When verification is not allowed, resumes neither arm nor run it.
        if (!canRunVerify) return
        // the first resume only arms the verification, later resumes run it
        if (!runVerify) {
            runVerify = true
        } else {
            // The state becomes VerifyCardPayment before the verify message is sent, so Content
            // replaces the form with the spinner while verification runs.
            send(ChangeState { it.copy(order = it.order?.copy(state = OrderState.VerifyCardPayment)) })
            val data = intent.data
            var card: ComfortPayCard? = null
            // A card is built only when card_mask is non-blank and id_payment_card parses as a
            // Long. Otherwise, card stays null and the verification is sent without a card.
            // Example: card_mask=1234 with id_payment_card=abc yields null.
            if (!data?.getQueryParameter("card_mask").isNullOrBlank()) {
                val idPaymentCard = data?.getQueryParameter("id_payment_card")?.toLongOrNull()
                if (idPaymentCard != null) {
                    // main and possible_duplicate are true only for the exact value 1. An unknown
                    // card_type name makes valueOf throw, which is caught and leaves cardType
                    // null.
                    card = ComfortPayCard(
                        cardMask = data?.getQueryParameter("card_mask") ?: "",
                        alias = data?.getQueryParameter("alias") ?: "",
                        cardType = data?.getQueryParameter("card_type")?.let {
                            try {
                                CardType.valueOf(it)
                            } catch (e: Exception) {
                                null
                            }
                        },
                        idPaymentCard = data?.getQueryParameter("id_payment_card")?.toLong() ?: 0L,
                        main = data?.getQueryParameter("main") == "1",
                        possibleDuplicate = data?.getQueryParameter("possible_duplicate") == "1"
                    )
                }
            }
            // ThanksOpenedFrom.PaymentError tags the result, so that when the order completes,
            // handleOrderState on this screen reacts to it rather than bankResponse.
            send(OrderMsg.VerifyPayment(card, ThanksOpenedFrom.PaymentError))
        }
    }

    /**
     * Renders from the shared order state. It always hosts the remember-card dialog and the
     * snackbar; with an order it also shows either the spinner or the retry form, and it forwards
     * each new order state to handleOrderState.
     */
    @Composable
    override fun Content() {
        val order = selectState { it.order }
        val context = LocalContext.current

        // Controls the remember-card dialog. The finish button sets it when the plain card option
        // is chosen, and both dialog buttons clear it.
        val rememberCard = remember { mutableStateOf(false) }

        // Remains false until the lifecycle observer reports ON_RESUME, so the first frames show
        // the spinner instead of the form. Nothing here sets it back to false.
        val canCheckout = remember { mutableStateOf(false) }

        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // Holds the PlatbaError being shown. handleOrderState fills it, and the unexpected-error
        // dialog and snackbar paths clear it.
        val error = remember { mutableStateOf<OrderState.PlatbaError?>(null) }

        val uncheckedScrollState = rememberScrollState()

        // Starts at ON_ANY as a neutral value until the first real event arrives.
        val lifecycle = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

        OnLifecycleEvent { _, event ->
            lifecycle.value = event
        }

        // Keyed on the latest event, so the effect reruns on every lifecycle change, but only
        // ON_RESUME changes anything.
        LaunchedEffect(lifecycle.value) {
            if (lifecycle.value == Lifecycle.Event.ON_RESUME) {
                canCheckout.value = true
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            SnackbarHost(snackbarHostState)
        }

        // back press is consumed, the user has to pick an action on this screen
        BackHandler { }

        if (rememberCard.value) {
            // Back presses and outside taps cannot close the dialog, so the user must answer yes
            // or no. Each button clears the flag and then invokes the action built by
            // ContentChangeCardYes or ContentChangeCardNo.
            AlertDialog(
                onDismissRequest = { rememberCard.value = false },
                confirmButton = {
                    dialogButton(stringResource(R.string.card_remember_yes)) {
                        rememberCard.value = false
                        ContentChangeCardYes(this@PaymentErrorChangeMethod, rememberCard)()
                    }
                },
                dismissButton = {
                    dialogButton(stringResource(R.string.card_remember_no)) {
                        rememberCard.value = false
                        ContentChangeCardNo(this@PaymentErrorChangeMethod, rememberCard)()
                    }
                },
                title = { Text(stringResource(R.string.card_remember_title)) },
                text = { Text(stringResource(R.string.card_remember_text)) },
                backgroundColor = colorResource(R.color.white),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                )
            )
        }

        // Without an order, neither the form nor the spinner is drawn and no order-state effect
        // runs, though the dialog above can still show.
        if (order == null) return

        // The form needs a resumed screen and a state other than VerifyCardPayment. In every other
        // case the spinner below fills the screen.
        if (canCheckout.value && order.state !is OrderState.VerifyCardPayment) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Toolbar(stringResource(R.string.payment_error_title))

                Column(
                    modifier = Modifier.verticalScroll(uncheckedScrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Box(
                        modifier = Modifier
                            .padding(20.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Image(R.drawable.img_payment_error)
                    }

                    // Google Pay gets its own headline, and every other selected type falls back
                    // to the card wording. The description below follows the same rule.
                    val paymentFailure = when (order.paymentCards.selectedType) {
                        is CheckoutPaymentType.GooglePay -> stringResource(R.string.payment_error_google_pay_failure)
                        else -> stringResource(R.string.payment_error_card_failure)
                    }

                    Text(
                        text = paymentFailure,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        color = colorResource(R.color.on_surface),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    val description = when (order.paymentCards.selectedType) {
                        is CheckoutPaymentType.GooglePay -> stringResource(R.string.payment_change_error_description_googlepay)
                        else -> stringResource(R.string.payment_change_error_description_card)
                    }

                    Text(
                        text = description,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        color = colorResource(R.color.on_surface_lighter),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )

                    // Only SendingOrderError and PlatbaError carry an error to show. For any other
                    // state the message is null and the line is left out.
                    val errorMessage = ((order.state as? OrderState.SendingOrderError)?.it
                        ?: (order.state as? OrderState.PlatbaError)?.e)?.getMessage(context)
                    if (errorMessage != null) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(
                                        string(
                                            context,
                                            R.string.payment_change_error_description_error
                                        )
                                    )
                                }
                                append(" $errorMessage")
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.on_surface_lighter),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    // Order number
                    val orderNumber = order.variableSymbol
                    // A null variableSymbol leaves out the order-number line.
                    if (orderNumber != null) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(
                                        string(
                                            context,
                                            R.string.payment_change_error_order_number
                                        )
                                    )
                                }
                                append(" $orderNumber")
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.on_surface_lighter),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    Box(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                    )

                    Divider()

                    itemHeader(stringResource(R.string.payment_error_repeat_payment))

                    val expanded = remember {
                        mutableStateOf(false)
                    }

                    // The choice survives recreation by being saved as JSON inside
                    // CheckoutPaymentTypeWRP and read back from that wrapper. A null choice saves
                    // nothing, so init runs again on restore. Once created, it starts from the
                    // order's selected type and later changes to that type do not replace it.
                    val selectedPaymentCard = rememberSaveable(
                        saver = Saver<MutableState<CheckoutPaymentType?>, String>(
                            save = { state -> state.value?.let { CheckoutPaymentTypeWRP(it).toJson() } },
                            restore = { mutableStateOf(gson.fromJson(it, CheckoutPaymentTypeWRP::class.java).data) }
                        ),
                        init = { mutableStateOf<CheckoutPaymentType?>(order.paymentCards.selectedType) }
                    )

                    // The radio list is used when there are no saved cards, or when card, comfort
                    // or online payment is off. The dropdown appears only when saved cards exist
                    // and all three are allowed.
                    if (order.paymentCards.paymentCards.isEmpty()
                        || !order.cart.cardPayAllowedOnServer
                        || !order.cart.comfortPayAllowedOnServer
                        || !order.restaurant.hasOnlinePayment
                    ) {

                        Column(
                            modifier = Modifier
                                .background(colorResource(R.color.surface)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The cash row appears only when the restaurant takes cash.
                            if (order.restaurant.hasCashPayment) {

                                Divider()
                                Row(
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(46.dp)
                                ) {
                                    Box(
                                        contentAlignment = Alignment.TopStart,
                                        modifier = Modifier
                                            .weight(1f),
                                    ) {
                                        paymentCash(
                                            order = order,
                                            isSelected = false,
                                            isDropdown = false
                                        )
                                    }
                                    // The row labels are always drawn unselected, so the radio
                                    // button alone shows the choice, matched by type. If the
                                    // initial choice is a saved ComfortPay card, none of the
                                    // buttons in this list appears selected.
                                    RadioButton(
                                        selected = selectedPaymentCard.value is CheckoutPaymentType.Cash,
                                        onClick = {
                                            selectedPaymentCard.value =
                                                CheckoutPaymentType.Cash
                                        })
                                }
                            }

                            // The plain card row needs online payment at the restaurant and card
                            // payment allowed by the server.
                            if (order.restaurant.hasOnlinePayment &&
                                order.cart.cardPayAllowedOnServer
                            ) {

                                Divider()
                                Row(
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(46.dp)
                                ) {
                                    Box(
                                        contentAlignment = Alignment.TopStart,
                                        modifier = Modifier
                                            .weight(1f),
                                    ) {
                                        paymentCard(
                                            isSelected = false,
                                            isDropdown = false
                                        )
                                    }
                                    RadioButton(
                                        selected = selectedPaymentCard.value is CheckoutPaymentType.Card,
                                        onClick = {
                                            selectedPaymentCard.value =
                                                CheckoutPaymentType.Card(false)
                                        })
                                }
                            }

                            // Google Pay needs the restaurant's Google Pay and online payment, and
                            // server permission for Google Pay.
                            if (order.restaurant.hasGooglePay &&
                                order.restaurant.hasOnlinePayment &&
                                order.cart.googlePayAllowedOnServer
                            ) {
                                Divider()
                                Row(
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(46.dp)
                                ) {
                                    Box(
                                        contentAlignment = Alignment.TopStart,
                                        modifier = Modifier
                                            .weight(1f),
                                    ) {
                                        paymentGooglePay(
                                            isSelected = false,
                                            isDropdown = false
                                        )
                                    }
                                    RadioButton(
                                        selected = selectedPaymentCard.value is CheckoutPaymentType.GooglePay,
                                        onClick = { selectedPaymentCard.value = CheckoutPaymentType.GooglePay() })
                                }
                            }

                            Divider()
                        }
                    } else {

                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {

                            Divider()
                            // Tapping the header row toggles the dropdown, and the arrow icon sits
                            // at the right of that row.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier
                                    .background(colorResource(R.color.white))
                                    .height(46.dp)
                                    .fillMaxWidth()
                                    .clickable { expanded.value = !expanded.value },
                            ) {
                                Row(
                                    verticalAlignment = Alignment.Top,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier.background(colorResource(R.color.surface))
                                ) {
                                    Box(
                                        contentAlignment = Alignment.TopStart,
                                        modifier = Modifier
                                            .weight(1f),
                                    ) {
                                        // Shows the current choice. The else branch covers null
                                        // and any other type with an empty slot.
                                        when (val type = selectedPaymentCard.value) {
                                            is CheckoutPaymentType.Cash ->
                                                paymentCash(
                                                    order = order,
                                                    isSelected = false,
                                                    isDropdown = false
                                                )
                                            is CheckoutPaymentType.Card ->
                                                paymentCard(
                                                    isSelected = false,
                                                    isDropdown = false
                                                )
                                            is CheckoutPaymentType.ComfortPay ->
                                                paymentComfortCard(
                                                    card = type.card,
                                                    isSelected = false,
                                                    isDropdown = false
                                                )
                                            is CheckoutPaymentType.GooglePay ->
                                                paymentGooglePay(
                                                    isSelected = false,
                                                    isDropdown = false
                                                )
                                            else -> {}
                                        }
                                    }
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier
                                            .size(46.dp)
                                    ) {
                                        Image(R.drawable.ic_dropdown)
                                    }
                                }
                            }

                            // BoxWithConstraints supplies maxWidth, so the menu is as wide as the
                            // space available to this column.
                            BoxWithConstraints(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                DropdownMenu(
                                    expanded = expanded.value,
                                    onDismissRequest = { expanded.value = false },
                                    modifier = Modifier.width(maxWidth)
                                ) {
                                    // Each saved card becomes a ComfortPay entry, followed by one
                                    // plain online card entry. Picking any entry sets the choice
                                    // and closes the menu.
                                    order.paymentCards.paymentCards.forEach { card ->
                                        DropdownMenuItem(onClick = {
                                            selectedPaymentCard.value = CheckoutPaymentType.ComfortPay(card)
                                            expanded.value = false
                                        }) {
                                            paymentComfortCard(card = card, isDropdown = true)
                                        }
                                    }
                                    DropdownMenuItem(onClick = {
                                        selectedPaymentCard.value = CheckoutPaymentType.Card(false)
                                        expanded.value = false
                                    }) {
                                        paymentCard(isDropdown = true)
                                    }
                                }
                            }
                            Divider()
                        }
                    }

                    // The column takes the widest button's intrinsic width, and fillMaxWidth on
                    // each button then makes both buttons that wide and centred.
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .align(Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        bistroButtonWithText(
                            stringResource(R.string.payment_error_finish_payment),
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 32.dp, bottom = 16.dp)
                        ) {
                            // A plain card first goes through the remember-card dialog. Any other
                            // chosen type goes straight to PaymentConfirmAction, wrapped in a
                            // fresh state object, and having no choice does nothing.
                            val type = selectedPaymentCard.value
                            if (type is CheckoutPaymentType.Card) {
                                rememberCard.value = true
                            } else if (type != null) {
                                PaymentConfirmAction(mutableStateOf(type), order, rememberCard, this@PaymentErrorChangeMethod)()
                            }
                        }

                        bistroSecondaryButtonWithText(
                            stringResource(R.string.payment_error_cancel_order),
                            Modifier
                                .padding(bottom = 32.dp)
                                .fillMaxWidth()
                        ) {
                            startHomeActivityClear()
                            send(OrderMsg.CancelOrder)
                            finish()
                        }
                    }
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        // Each new order state is handled once: a PlatbaError is copied into the local error, a
        // finished order opens thanks. Because the effect is keyed on order.state, an error cleared
        // below is not raised again until the state changes to a different value.
        LaunchedEffect(order.state) {
            handleOrderState(order, context, error)
        }
        // This block runs on every recomposition while an error is held. duplicateOrder closes the
        // screen. checkoutOrderFailed shows a dialog whose button cancels the order and goes home,
        // and that error is not cleared here, so the dialog stays composed. Any other error goes
        // to the unexpected-error dialog or to a snackbar, and is then cleared.
        error.value?.let {
            if (it.e.isErrorCode(ErrorCodes.duplicateOrder)) {
                finish()
            } else if (it.e.isErrorCode(ErrorCodes.checkoutOrderFailed)) {
                errorDialog(
                    it.e,
                    string(this@PaymentErrorChangeMethod, R.string.payment_error_continue),
                    {
                        send(OrderMsg.CancelOrder)
                        startHomeActivityClear()
                    }
                )
            } else {
                if (it.e.shouldShowUnExceptedDialog()) {
                    it.e.showUnExceptedDialog(context)
                    error.value = null
                } else {
                    // showSnackbar suspends until the snackbar is gone, so the error is cleared
                    // only after it has been shown.
                    scope.launch {
                        snackbarHostState.showSnackbar(it.e.getMessage(context))
                        error.value = null
                    }
                }
            }
        }
    }

    /**
     * Row for the cash option. The label mentions vouchers when the restaurant accepts food
     * vouchers. isDropdown narrows the start padding from 16 to 12 dp, and isSelected switches the
     * text to the primary colour; the three rows below follow the same pattern.
     */
    @Composable
    internal fun paymentCash(order: Order, isSelected: Boolean = false, isDropdown: Boolean = false) {
        Row(
            modifier = Modifier
                .height(46.dp)
                .padding(start = if (isDropdown) 12.dp else 16.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val text = if (order.restaurant.hasFoodVoucherPayment) {
                stringResource(R.string.checkout_payment_cash_voucher)
            } else {
                stringResource(R.string.checkout_payment_cash)
            }
            Text(
                text = text,
                modifier = Modifier.padding(end = 12.dp),
                color = colorResource(if (isSelected) R.color.primary else R.color.on_surface),
                fontSize = 13.sp,
                maxLines = 1
            )
            Image(R.drawable.ic_cart_cash)
        }
    }

    /**
     * Row for the plain online card option, with three card network logos after the label.
     */
    @Composable
    internal fun paymentCard(isSelected: Boolean = false, isDropdown: Boolean = false) {
        Row(
            modifier = Modifier
                .padding(start = if (isDropdown) 12.dp else 16.dp, end = 16.dp)
                .height(46.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.card_online),
                modifier = Modifier.padding(end = 12.dp),
                color = colorResource(if (isSelected) R.color.primary else R.color.on_surface),
                fontSize = 13.sp,
                maxLines = 1
            )
            Image(R.drawable.ic_visa, Modifier.padding(end = 4.dp))
            Image(R.drawable.ic_mastercard, Modifier.padding(end = 4.dp))
            Image(R.drawable.ic_maestro, Modifier.padding(end = 4.dp))
        }
    }

    /**
     * Row for the Google Pay option, with its logo after the label.
     */
    @Composable
    internal fun paymentGooglePay(isSelected: Boolean = false, isDropdown: Boolean = false) {
        Row(
            modifier = Modifier
                .padding(start = if (isDropdown) 12.dp else 16.dp, end = 16.dp)
                .height(46.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.payment_error_google_pay),
                modifier = Modifier.padding(end = 12.dp),
                color = colorResource(if (isSelected) R.color.primary else R.color.on_surface),
                fontSize = 13.sp,
                maxLines = 1
            )
            Image(R.drawable.ic_google_pay)
        }
    }

    @Composable
    internal fun paymentComfortCard(card: ComfortPayCard, isSelected: Boolean = false, isDropdown: Boolean = false) {
        Row(
            modifier = Modifier
                .padding(start = if (isDropdown) 12.dp else 16.dp, end = 16.dp)
                .height(46.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // the alias is preferred, the card type is the fallback
            val name = card.alias.takeIf { it.isNotBlank() } ?: card.cardType?.name ?: ""
            // The name is cut to 30 characters before the dots and the mask is appended. Example:
            // a 40-character alias keeps its first 30 characters, then two spaces, four dots and
            // the mask. maxLines 1 keeps the whole text on one line.
            Text(
                text = name.take(30) + "  \u2022\u2022\u2022\u2022 " + card.cardMask,
                modifier = Modifier.padding(end = 12.dp),
                color = colorResource(if (isSelected) R.color.primary else R.color.on_surface),
                fontSize = 13.sp,
                maxLines = 1
            )
            Image(creditCardImage(card.cardType))
        }
    }
}

/**
 * Called from Content's effect for each new order state. It opens thanks or tracking for
 * completions started here, hands a PlatbaError to Content through errorShowed, opens
 * OrderProgressActivity for MenimTypPlatby, and closes this screen on PosielamPlatbu. Every other
 * state is ignored.
 */
suspend fun PaymentErrorChangeMethod.handleOrderState(
    order: Order,
    context: Context,
    errorShowed: MutableState<OrderState.PlatbaError?>
){
    // Completions tagged PaymentResponse fall through without action, because bankResponse handles
    // them.
    when (val s = order.state) {
        is OrderState.ObjednavkaHotova -> if (s.openFrom == ThanksOpenedFrom.PaymentError) {
            analyticsAfterTransactionDone(order)
            val c = order.checkout
            if (c != null && c.trackable)
                context.startTrackingOrderThanks(c.orderHash, c.banners.firstOrNull())
            else startActivity(Intent(this, ThanksActivity::class.java).clearTop())
        }
        is OrderState.PlatbaError -> {
            // Content decides how to show the error, or to finish the screen, and clears the value
            // where it does.
            errorShowed.value = s
        }
        is OrderState.MenimTypPlatby -> {
            startActivity(Intent(this, OrderProgressActivity::class.java))
            // overridePendingTransition(0, 0) removes the transition animation, and the
            // suppression covers that deprecated call.
            @Suppress("DEPRECATION")
            overridePendingTransition(0,0)
        }
        is OrderState.PosielamPlatbu -> finish()
        else -> Unit
    }
}
