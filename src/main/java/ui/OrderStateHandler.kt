/*
 * Reacts to each new Order value on the checkout screen by updating the submit button and Google
 * Pay overlay, then running a side effect chosen by the order's state. OrderStateHandler is itself
 * a function of Order?, so it can be passed wherever an order observer is expected. Each call
 * first sets the view state shared by all branches, then runs a single when over order.state.
 * Depending on the state, it starts other activities, shows snackbars, toasts or dialogs, or sends
 * UpdateOrder, RemoveOrder or ResetOrderState messages back through send. After any
 * SendingOrderError it always sends ResetOrderState, so an error is handled once and the order
 * leaves the error state.
 */
package ui

import android.content.Intent
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.BistroError.BlockedUser
import api.BistroError.CheckoutInvalidData
import api.BistroError.ErrorCode
import api.BistroError.GooglePay3DSecure
import api.BistroError.Http
import api.BistroError.Parsing
import api.BistroError.PaymentRedirect
import api.ErrorCodes.cartDiscountInvalid
import api.ErrorCodes.checkoutCourierNotFound
import api.ErrorCodes.checkoutCreditsRejected
import api.ErrorCodes.checkoutDiscountsRejected
import api.ErrorCodes.checkoutGooglePay
import api.ErrorCodes.checkoutInvalidEmail
import api.ErrorCodes.checkoutInvalidPhone
import api.ErrorCodes.checkoutMinPriceError
import api.ErrorCodes.checkoutMissingAgreement
import api.ErrorCodes.checkoutOrderCreateFailed
import api.ErrorCodes.checkoutOrderExists
import api.ErrorCodes.checkoutOrderFailed
import api.ErrorCodes.checkoutReferralUsed
import api.ErrorCodes.checkoutRestaurantClosed
import api.ErrorCodes.checkoutUnavailableProducts
import api.ErrorCodes.disabledCardPayWithNoOtherPayment
import api.ErrorCodes.disabledCardpay
import api.ErrorCodes.disabledComfortpay
import api.ErrorCodes.disabledSelectedDelivery
import api.ErrorCodes.duplicateOrder
import api.ErrorCodes.foodInCartWasSoldOut
import api.ErrorCodes.invalidCartHash
import api.ErrorCodes.invalidLocationMissingParam
import api.ErrorCodes.invalidLocationNotExists
import api.ErrorCodes.invalidLocationNotOrderable
import api.ErrorCodes.noPaymentMethod
import api.ErrorCodes.recaptchaError
import api.checkoutInvalidData
import api.isErrorCode
import app.seal
import app.send
import app.toJson
import com.google.android.gms.wallet.PaymentsClient
import common.activity
import common.finish
import common.getMessage
import common.openPaymentBrowser
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.snackbar
import common.snackbarMultiLine
import common.string
import common.toast
import common.visibleIf
import core.OrderMsg.RemoveOrder
import core.OrderMsg.ResetOrderState
import core.OrderMsg.UpdateOrder
import model.CheckoutPaymentType
import model.Order
import model.OrderState.ChodPlatitDoWebu
import model.OrderState.ChodPlatitOverit3DS
import model.OrderState.InvalidCode
import model.OrderState.MenimTypPlatby
import model.OrderState.NeovereneCislo
import model.OrderState.NicSaNedeje
import model.OrderState.ObjednavkaHotova
import model.OrderState.PlatbaError
import model.OrderState.PosielamPlatbu
import model.OrderState.PytamSms
import model.OrderState.SendingCode
import model.OrderState.SendingOrder
import model.OrderState.SendingOrderError
import model.OrderState.SmsError
import model.OrderState.ValidneCislo
import model.OrderState.VerifyCardPayment
import model.OrderState.VerifyFailed
import model.OrderState.ZistujemGooglePayToken
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutNewBinding
import ui.common.GooglePayConfig
import ui.common.isGooglePayEnabled
import ui.order.payment.startGooglePay3DSecure
import ui.user.orders.startTrackingOrderThanks
import ui.user.referral.ReferralProgramStarter
import ui.user.referral.startReferralDialog

/**
 * Holds only the checkout view binding, the root CoordinatorLayout and the PaymentsClient it was
 * built with, and keeps no state between calls. Every decision therefore depends on the Order
 * passed to invoke.
 */
internal class OrderStateHandler(
    private val binding: CheckoutNewBinding,
    private val root: CoordinatorLayout,
    private val paymentsClient: PaymentsClient
) : (Order?) -> Unit {
    /**
     * A null order is treated as having no checkout to show. Any non-null order is handled by
     * exactly one when branch, and many states have empty branches that change nothing beyond the
     * common view updates above.
     */
    override fun invoke(order: Order?) {
        // The Google Pay background is visible only while the state is ZistujemGooglePayToken and
        // hidden for every other state, including null.
        binding.googlePayBackground.visibleIf(order?.state is ZistujemGooglePayToken)
        // Submitting is allowed only in NicSaNedeje or NeovereneCislo. Every other state,
        // including the in-flight and error states, disables the button, so a second order cannot
        // be sent while one is being processed.
        binding.submitOrder.isEnabled = order?.state is NicSaNedeje || order?.state is NeovereneCislo
        // The disabled look comes only from the alpha: 1 when enabled and 0.5 when disabled, read
        // back from isEnabled just set.
        binding.submitOrder.alpha = if (binding.submitOrder.isEnabled) 1f else 0.5f
        when (order?.state) {
            // With no order left, the hosting activity is closed instead of showing an empty
            // checkout.
            null -> root.activity.finish()
            is NicSaNedeje -> Unit
            is NeovereneCislo -> root.startVerifyPhoneNumber(order.customerInfo.phone)
            is ObjednavkaHotova -> {
                // Post-order steps run only when the thanks state came from checkout; any other
                // openFrom value does nothing here.
                if (order.state.openFrom == ThanksOpenedFrom.Checkout) {
                    root.activity.analyticsAfterTransactionDone(order)

                    // A trackable checkout opens order tracking with the checkout's orderHash and
                    // its first banner, or null if there are no banners. Otherwise the plain
                    // ThanksActivity is shown.
                    if (order.checkout?.trackable == true) {
                        root.context.startTrackingOrderThanks(
                            orderHash = order.checkout!!.orderHash,
                            banner = order.checkout!!.banners.firstOrNull()
                        )
                    } else {
                        root.context.startActivity(Intent(root.context, ThanksActivity::class.java).apply {
                            // NEW_TASK together with CLEAR_TOP clears any screens above an
                            // existing ThanksActivity instead of stacking another copy on top of
                            // them.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })
                    }

                } else Unit
            }
            is SendingOrder -> {
                // Focus moves to the root before the progress screen opens, taking it away from
                // whichever input field held it.
                root.requestFocus()
                // OrderProgressActivity is opened with the transition animation turned off, so the
                // progress screen appears at once.
                root.context.startActivity(Intent(root.context, OrderProgressActivity::class.java))
                root.activity.overridePendingTransition(0, 0)
            }
            is SendingOrderError -> {
                // Each error subtype gets its own feedback. PaymentRedirect, GooglePay3DSecure and
                // any unlisted subtype show nothing, but they still reach the ResetOrderState
                // below.
                when (val error = order.state.it) {
                    is Http -> {
                        // Http and Parsing errors both show the multi-line snackbar text built by
                        // getMessage.
                        binding.checkoutCoordinator.snackbarMultiLine(getMessage(error, root.context))
                    }
                    is Parsing -> {
                        binding.checkoutCoordinator.snackbarMultiLine(getMessage(error, root.context))
                    }
                    is PaymentRedirect -> {
                    }
                    is CheckoutInvalidData -> {

                        // A null list of invalid fields is treated as empty. An empty list then
                        // takes the else branch and shows only the checkout_incorrect text
                        // followed by a space.
                        val invalidFields = checkoutInvalidData(error) ?: emptyList()

                        when {
                            // With exactly one invalid field, a dedicated message is shown for
                            // email, phone, address or number. A single field with any other name
                            // shows no snackbar.
                            invalidFields.size == 1 -> when {
                                invalidFields.contains("email") -> {
                                    binding.checkoutCoordinator.snackbar(root.context.getString(R.string.checkout_error_invalid_email))
                                }
                                invalidFields.contains("phone") -> {
                                    binding.checkoutCoordinator.snackbar(root.context.getString(R.string.checkout_error_invalid_phone))
                                }
                                invalidFields.contains("address") -> {
                                    binding.checkoutCoordinator.snackbar(root.context.getString(R.string.checkout_error_invalid_street_name))
                                }
                                invalidFields.contains("number") -> {
                                    binding.checkoutCoordinator.snackbar(root.context.getString(R.string.checkout_error_invalid_street_number))
                                }
                            }

                            else -> {
                                // With two or more fields, the known names are swapped for their
                                // labels and unknown names are kept as they are. Each item then
                                // goes through checkoutErrorLabel and the results are joined with
                                // the default ", " separator. For example, ["phone", "zip"] gives
                                // the phone label and "zip", each formatted by checkoutErrorLabel.
                                root.snackbar(
                                    root.string(R.string.checkout_incorrect) + " " + invalidFields.map {
                                        when (it) {
                                            "phone" -> root.string(R.string.phone_error)
                                            "email" -> root.string(R.string.email_error)
                                            "number" -> root.string(R.string.number_error)
                                            "address" -> root.string(R.string.street_error)
                                            else -> it
                                        }
                                    }.joinToString(transform = checkoutErrorLabel)
                                )
                            }
                        }

                        when {
                            // At most one field gets focus: email wins over phone when both are
                            // invalid, and address or number errors move focus nowhere.
                            invalidFields.contains("email") -> {
                                binding.userLayout.unloggedEmail.requestFocus()
                            }
                            invalidFields.contains("phone") -> {
                                binding.userLayout.unloggedPhone.requestFocus()
                            }
                        }
                    }
                    is GooglePay3DSecure -> {
                    }
                    is BlockedUser -> {
                        // The blocked-user dialog is built from the error and shown through the
                        // binding rather than the root view.
                        binding.blockedUserDialog(error)
                    }
                    is ErrorCode -> {
                        // Codes are checked from top to bottom and the first match wins. Several
                        // branches take more than one code, and codes not listed here fall through
                        // to the generic handling at the end.
                        when {
                            error.isErrorCode(checkoutRestaurantClosed) -> {
                                root.closedRestaurantDialog(error)
                            }
                            error.isErrorCode(noPaymentMethod) -> {
                                root.errorDialogClosedRestaurant(error)
                            }
                            error.isErrorCode(checkoutCreditsRejected) -> {
                                root.creditsRejectedDialog()
                            }
                            error.isErrorCode(foodInCartWasSoldOut) -> {
                                root.foodWasSoldOutDialog(order = order, error = error)
                            }
                            error.isErrorCode(disabledCardPayWithNoOtherPayment) -> {
                                root.disabledCardPaymentOnRestaurantWithOnlyCardPay(error)
                            }
                            // Any of the three location codes shows the info dialog with its
                            // default flags.
                            error.isErrorCode(
                                invalidLocationMissingParam,
                                invalidLocationNotExists,
                                invalidLocationNotOrderable
                            ) -> root.infoDialog(error)
                            error.isErrorCode(checkoutReferralUsed) -> {
                                // The referral dialog returns its result to
                                // CheckoutNewActivity.referralResult, so the root's context must
                                // be that activity or the cast throws ClassCastException.
                                root.activity.startReferralDialog(ReferralProgramStarter.ReferralBistroError(error), (root.context as CheckoutNewActivity).referralResult)
                            }
                            // Minimum-price and discount rejections show the info dialog with
                            // removeOrder set to true.
                            error.isErrorCode(
                                checkoutMinPriceError, checkoutDiscountsRejected,
                                cartDiscountInvalid
                            ) -> root.infoDialog(
                                error,
                                removeOrder = true
                            )
                            // This branch passes two positional flags to infoDialog, which differs
                            // from the named removeOrder call above.
                            error.isErrorCode(disabledSelectedDelivery) -> root.infoDialog(
                                error,
                                true,
                                false
                            )
                            error.isErrorCode(checkoutOrderCreateFailed) -> {
                                binding.checkoutCoordinator.snackbar(root.context.getString(R.string.checkout_error_order_failed))
                            }
                            error.isErrorCode(checkoutUnavailableProducts) -> {
                                binding.checkoutCoordinator.snackbar(getMessage(error, root.context))
                            }
                            // Focus is moved to the email field before the snackbar appears, so
                            // the user lands on the field to correct.
                            error.isErrorCode(checkoutInvalidEmail) -> {
                                binding.userLayout.unloggedEmail.requestFocus()
                                binding.checkoutCoordinator.snackbar(root.context.getString(R.string.checkout_error_dialog_invalid_email))
                            }
                            error.isErrorCode(checkoutInvalidPhone) -> {
                                binding.userLayout.unloggedPhone.requestFocus()
                                binding.checkoutCoordinator.snackbar(root.context.getString(R.string.checkout_error_dialog_invalid_phone))
                            }
                            error.isErrorCode(checkoutMissingAgreement) -> {
                                // The agreement sits at the bottom of the cart scroll, so the view
                                // scrolls fully down before the snackbar. If the server sends no
                                // message, a fixed English text is shown.
                                binding.orderCartScroll.fullScroll(ScrollView.FOCUS_DOWN)
                                binding.checkoutCoordinator.snackbar(error.message ?: "Missing agreement")
                            }
                            error.isErrorCode(recaptchaError) -> {
                                binding.checkoutCoordinator.snackbar(getMessage(error, root.context))
                            }
                            // A rejected Google Pay checkout switches the order to a fallback
                            // payment type, returns it to NicSaNedeje, and then explains why in a
                            // dialog.
                            error.isErrorCode(checkoutGooglePay) -> {
                                val paymentCards = order.paymentCards

                                // ComfortPay is used only when the restaurant has online payment,
                                // at least one card is saved and ComfortPay is allowed on the
                                // server. Otherwise the fallback is an unremembered Card, but only
                                // when the restaurant defaults to card, has online payment and
                                // card pay is allowed; in any other case it is Cash. For example,
                                // online payment with no saved cards, card as default and card pay
                                // allowed gives Card(false).
                                val defaultForOnlineCard: CheckoutPaymentType = if (!order.restaurant.hasOnlinePayment || order.paymentCards.paymentCards.isEmpty() || !order.cart.comfortPayAllowedOnServer) {
                                    if (order.restaurant.defaultPaymentCard
                                            && order.restaurant.hasOnlinePayment
                                            && order.cart.cardPayAllowedOnServer
                                    ) {
                                        CheckoutPaymentType.Card(false)
                                    } else CheckoutPaymentType.Cash
                                } else {
                                    // Within the ComfortPay case, the saved card marked main is
                                    // chosen. If no card is marked main, the fallback is
                                    // Card(false) instead.
                                    order.paymentCards.paymentCards.find { it.main }?.let {
                                        CheckoutPaymentType.ComfortPay(it)
                                    } ?: CheckoutPaymentType.Card(false)
                                }

                                // Only selectedType changes among the payment cards; the rest of
                                // paymentCards is copied from the current order.
                                val newOrder = order.copy(
                                    paymentCards = paymentCards.copy(
                                        selectedType = defaultForOnlineCard
                                    ),
                                    state = NicSaNedeje()
                                )
                                // UpdateOrder is sent before the dialog opens, and the
                                // ResetOrderState after the when is sent after this update.
                                send(UpdateOrder(newOrder))
                                root.infoDialog(error, false, false)
                            }
                            // When card pay is disabled, the order always falls back to Cash,
                            // whatever else the restaurant or cart allows.
                            error.isErrorCode(disabledCardpay) -> {
                                val newOrder = order.copy(
                                    paymentCards = order.paymentCards.copy(selectedType = CheckoutPaymentType.Cash),
                                    state = NicSaNedeje()
                                    )
                                send(UpdateOrder(newOrder))
                                root.infoDialog(error, false, false)
                            }
                            // When ComfortPay is disabled, the order falls back to a
                            // non-remembered Card under the same three conditions used for Google
                            // Pay above, and to Cash otherwise.
                            error.isErrorCode(disabledComfortpay) -> {
                                val newOrder = order.copy(
                                    paymentCards = order.paymentCards.copy(
                                        selectedType = if (order.restaurant.defaultPaymentCard
                                                && order.restaurant.hasOnlinePayment
                                                && order.cart.cardPayAllowedOnServer
                                        ) {
                                            CheckoutPaymentType.Card(remember = false)
                                        } else {
                                            CheckoutPaymentType.Cash
                                        }
                                    ),
                                    state = NicSaNedeje()
                                )
                                send(UpdateOrder(newOrder))
                                root.infoDialog(error, false, false)
                            }
                            // An invalid cart hash throws the whole order away and then shows the
                            // error text as a toast.
                            error.isErrorCode(invalidCartHash) -> {
                                send(RemoveOrder)
                                root.toast(getMessage(error, root.context))
                            }
                            // An order that already exists is handled the same way: the local
                            // order is removed and the message is shown as a toast.
                            error.isErrorCode(checkoutOrderExists) -> {
                                send(RemoveOrder)
                                root.toast(getMessage(error, root.context))
                            }
                            error.isErrorCode(checkoutCourierNotFound) -> {
                                root.errorDialogClosedRestaurant(error)
                            }
                            // A duplicate order closes the screen without any message.
                            error.isErrorCode(duplicateOrder) -> {
                                root.finish()
                            }
                            else -> {
                                // Errors that call for it get the unexpected-error dialog, with
                                // the order serialized to JSON as extra detail. All others get the
                                // generic sending_order_error snackbar.
                                if (error.shouldShowUnExceptedDialog()) {
                                    showUnExceptedDialog(error, root.context, "Order: " + order.toJson())
                                } else {
                                    binding.checkoutCoordinator.snackbar(root.context.getString(R.string.sending_order_error))
                                }
                            }
                        }
                    }
                    else -> {}
                }

                // Runs after every SendingOrderError subtype, including the branches that do
                // nothing, so the error is handled once and not shown again.
                send(ResetOrderState)
            }
            is VerifyCardPayment -> {
            }
            is VerifyFailed -> {
            }
            is SmsError -> {
            }
            is SendingCode -> {
            }
            is InvalidCode -> {
            }
            is ValidneCislo -> {
            }
            is PosielamPlatbu -> {
                // Sending the payment opens the same progress screen as sending the order, also
                // with no transition animation.
                root.context.startActivity(Intent(root.context, OrderProgressActivity::class.java))
                root.activity.overridePendingTransition(0, 0)
            }
            is PlatbaError -> {
                // A checkoutOrderFailed payment error gets its own dialog, which receives both the
                // error and the state. Any other payment error opens the change-payment-method
                // screen, clearing any screens above it.
                if (order.state.e.isErrorCode(checkoutOrderFailed)) {
                    root.orderFailedDialog(order.state.e as ErrorCode, order.state)
                } else {
                    root.context.startActivity(Intent(root.context, PaymentErrorChangeMethod::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    })
                }
            }
            is ChodPlatitDoWebu -> {
                // The change-payment-method screen is started first, and only then is the payment
                // redirect opened.
                root.context.startPaymentErrorChangeMethod(true)
                root.openPaymentBrowser(order.state.redirect)
            }
            is ChodPlatitOverit3DS -> {
                // The same order applies to 3-D Secure: the change-method screen is started first,
                // then the 3-D Secure page is opened with the state's HTML.
                root.context.startPaymentErrorChangeMethod(true)
                root.context.startGooglePay3DSecure(order.state.html)
            }
            is PytamSms -> {
            }
            is MenimTypPlatby -> {
            }
            is ZistujemGooglePayToken -> {
                // Google Pay is started only when it is the selected type, no token is held yet
                // and the state is not marked as opened. In every other case this state does
                // nothing beyond showing the overlay.
                if (order.paymentCards.selectedType is CheckoutPaymentType.GooglePay && order.paymentCards.selectedType.token == null && !order.state.opened) {
                    // The displayed total may use a decimal comma, and it is changed to a dot
                    // before going into the config; for example "12,50" becomes "12.50".
                    val price = order.cart.total.eurForGooglePay.replace(",", ".")
                    val config = GooglePayConfig(price)

                    // The availability check and whatever follows it are handed to
                    // GooglePayEnabledListener, which receives the same config, client, root and
                    // order.
                    paymentsClient.isGooglePayEnabled(
                        config = config,
                        listener = GooglePayEnabledListener(
                            root = root,
                            config = config,
                            paymentsClient = paymentsClient,
                            order = order
                        )
                    )
                } else Unit
            }
        }.seal
    }
}
