/*
 * Drives a screen where the user enters a four-digit SMS code. The View extension starts the
 * activity with the phone number in its intent, and the binding extension sets up the screen. It
 * registers an SMS receiver and requests user consent for an incoming SMS. It fills the hidden
 * input from an approved message and mirrors that input into four digit boxes, with an underline
 * marking the next position. A complete code is sent as a verification message, and an order flow
 * bound while the view is attached shows or dismisses a progress dialog, reports failures and, on
 * a valid number, gets a reCAPTCHA token, finishes the activity and sends the order.
 */
package ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import app.S
import app.flow
import app.logCrash
import app.notNull
import app.order
import app.seal
import app.send
import api.ErrorCodes
import api.isErrorCode
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textview.MaterialTextView
import common.activity
import common.attachedScope
import common.bind
import common.debounceClick
import common.doOnce
import common.extractExactNumberOftDigits
import common.getMessage
import common.getString
import common.hideKeyboard
import common.intent
import common.menu
import common.onActivityResult
import common.onTextChange
import common.progressDialog
import common.putCursorAtEnd
import common.setString
import common.shouldShowUnExceptedDialog
import common.showKeyboardNotForced
import common.showUnExceptedDialog
import common.smsBroadcastReceiver
import common.snackbar
import common.snackbarResumed
import common.string
import common.toHtml
import core.OrderMsg
import model.OrderState
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutCheckoutVerifyPhoneNumberBinding
import ui.about.startDaktelaWebView
import ui.common.reCaptcha

/**
 * Intent extra key, written by startVerifyPhoneNumber and read back in verifyPhoneNumber.
 */
private const val PHONE_NUMBER = "phone_number"
/**
 * Request code given to smsBroadcastReceiver and matched in onActivityResult to recognise the
 * consent result.
 */
private const val SMS_CONSENT_REQUEST = 55556

/**
 * Launches VerifyPhoneNumberActivity from this view's context, carrying the number that the screen
 * later displays.
 */
fun View.startVerifyPhoneNumber(phoneNumber: String) {
    val context = context
    context.startActivity(Intent(context, VerifyPhoneNumberActivity::class.java).apply {
        putExtra(PHONE_NUMBER, phoneNumber)
    })
}

/**
 * The returned TextWatcher is the value of the final onTextChange call, because with returns its
 * block's last expression.
 */
fun CheckoutCheckoutVerifyPhoneNumberBinding.verifyPhoneNumber(): TextWatcher = with(root) {
    // Null when the activity is started without startVerifyPhoneNumber, in which case the number
    // label gets null text.
    val phoneNumber = intent.getStringExtra(PHONE_NUMBER)
    val smsReceiver: BroadcastReceiver
    toolbar.toolbarHome.title = root.string(R.string.phone_verification_title)

    val dialog = context.progressDialog(context.getString(R.string.checkout_verify_dialog_please_wait),
        context.getString(R.string.checkout_verify_dialog_sending)
    )
    smsReceiver = smsBroadcastReceiver(SMS_CONSENT_REQUEST)
    // Passing SmsRetriever.SEND_PERMISSION restricts delivery of SMS_RETRIEVED_ACTION to
    // broadcasters holding that permission.
    activity.registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null)
    // the receiver stays registered only while the view is attached
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(view: View) {
            activity.unregisterReceiver(smsReceiver)
        }

        override fun onViewAttachedToWindow(view: View) {
        }
    })

    doOnce() {
        // A null sender means consent is requested for a message from any sending number.
        SmsRetriever.getClient(activity).startSmsUserConsent(null)
    }

    onActivityResult { requestCode, resultCode, data ->
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // Only a result with this request code, RESULT_OK and non-null data is used, and
                // the field is set only if exactly four digits can be extracted.
                message?.extractExactNumberOftDigits(4)?.let { hiddenNumber.setString(it) }
            } else {
                // Every other outcome for this request, including a user refusal, is logged with
                // its result code.
                logCrash("SMS_CONSENT_REQUEST - $resultCode")
            }
        }
    }

    attachedScope {
        bistroRecaptcha.text = string(R.string.recaptcha_disclaimer).toHtml()
        // The disclaimer is rendered from HTML, and LinkMovementMethod is needed for its links to
        // respond to taps.
        bistroRecaptcha.movementMethod = LinkMovementMethod.getInstance()

        // Each emitted order decides the dialog's visibility: only SendingCode and PytamSms show
        // it, and the other states dismiss it.
        bind(S.order.flow.notNull) { order ->
            when (order.state) {
                is OrderState.ChodPlatitDoWebu -> dialog.dismiss()
                is OrderState.ChodPlatitOverit3DS -> dialog.dismiss()
                is OrderState.InvalidCode -> {
                    showKeyboardNotForced(true)
                    snackbar(string(R.string.checkout_phone_verification_failed))
                    // Clearing the field resets the four boxes so the user can type the code
                    // again.
                    hiddenNumber.setString("")
                    dialog.dismiss()
                }
                is OrderState.MenimTypPlatby -> dialog.dismiss()
                is OrderState.NeovereneCislo -> dialog.dismiss()
                is OrderState.NicSaNedeje -> dialog.dismiss()
                is OrderState.ObjednavkaHotova -> dialog.dismiss()
                is OrderState.SendingCode -> dialog.show()
                is OrderState.SendingOrder -> dialog.dismiss()
                is OrderState.SendingOrderError -> dialog.dismiss()
                is OrderState.SmsError -> {

                    // Errors are checked in order: the unexpected-error dialog first, then the
                    // reCAPTCHA error's own message, and otherwise a generic SMS failure text.
                    if (order.state.e.shouldShowUnExceptedDialog()) {
                        order.state.e.showUnExceptedDialog(root.context)
                    } else if (order.state.e.isErrorCode(ErrorCodes.recaptchaError)) {
                        snackbar(order.state.e.getMessage(root.context))
                    } else {
                        snackbar(string(R.string.checkout_sms_failure))
                    }
                    showKeyboardNotForced(true)
                    dialog.dismiss()
                }
                is OrderState.ValidneCislo -> {
                    // Requests a token for the checkout submit action; on success the activity is
                    // finished before SendOrder is sent with that token.
                    root.activity.reCaptcha(
                        "app/checkout/submit",
                        { reCaptchaToken ->
                            activity.finish()
                            send(OrderMsg.SendOrder(reCaptchaToken))
                        },
                        {
                            // Connection failures are recognised from the message text and get a
                            // localized message; other errors show their own message or a
                            // fallback.
                            snackbar(if (it.message?.contains("Failed to connect") == true) string(R.string.error_connection_problem) else it.message ?: string(R.string.recaptch_error))
                            logCrash("ReCaptcha: ${it.message}")
                        })
                }
                is OrderState.VerifyCardPayment -> dialog.dismiss()
                is OrderState.VerifyFailed -> dialog.dismiss()
                is OrderState.PytamSms -> dialog.show()
                is OrderState.ZistujemGooglePayToken -> dialog.dismiss()
                is OrderState.PosielamPlatbu -> dialog.dismiss()
                is OrderState.PlatbaError -> dialog.dismiss()
            }.seal

            // This runs inside the bind block, so the menu handler is set again on every emission
            // and reads the latest order.
            toolbar.toolbarHome.menu(R.menu.restuarant) {
                val menu = PopupMenu(context, this@verifyPhoneNumber.toolbar.toolEmptyRight)
                menu.menuInflater.inflate(R.menu.phone_verify_menu, menu.menu)
                // Resend is offered only when phoneHash is present, and that keeps the non-null
                // assertion in the resend branch valid.
                menu.menu.findItem(R.id.resend_number).isVisible = order.phoneHash != null
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.cancel_order -> {
                            send(OrderMsg.CancelOrder)
                            // The order is cancelled first, then the home screen is started.
                            context.startHomeActivityClear()
                        }
                        R.id.correct_number -> {
                            // Going back returns to the previous screen so the number can be
                            // corrected.
                            activity.onBackPressed()
                        }
                        R.id.contact_bistro -> context.startDaktelaWebView("https://rest.food-app.example/webview/support-chat")
                        R.id.resend_number -> {
                            send(OrderMsg.ResendSms(order.customerInfo.phone, order.phoneHash!!))
                            snackbarResumed(string(R.string.checkout_verify_sms_retry))
                        }
                        else -> {
                            // Any item in phone_verify_menu that is not handled above throws.
                            throw RuntimeException("Unknown session address menu action")
                        }
                    }
                    true
                }

                menu.show()
            }
        }
    }

    phoneNumberValue.text = phoneNumber


    // Tapping the empty area moves the cursor to the end of the hidden field and reopens the
    // keyboard.
    empty.debounceClick {
        hiddenNumber.putCursorAtEnd()
        hiddenNumber.showKeyboardNotForced(true)
    }

    // Posted so the keyboard request runs after the current message instead of during setup.
    root.post {
        hiddenNumber.showKeyboardNotForced(true)
    }

    val numbers = listOf(num1, num2, num3, num4)
    val lines = listOf(line1, line2, line3, line4)
    // Initial render for any text the field already holds.
    showSeparatedNumbers(lines, numbers, hiddenNumber.getString())

    hiddenNumber.onTextChange { pin ->
        showSeparatedNumbers(lines, numbers, pin)

        // The code is sent each time the input reaches exactly four characters, so deleting a
        // digit and retyping sends it again.
        if (pin.length == 4) {
            send(OrderMsg.SendVerificationCode(pin))
            activity.hideKeyboard()
        }
    }
}

/**
 * For example, "48" fills the boxes with "4", "8", "", "" and turns every line gray except line
 * index 2, which turns red. At length four, getOrNull returns null, so no line is red. Both lists
 * must hold at least four items.
 */
private fun showSeparatedNumbers(lines: List<ImageView>, numbers: List<MaterialTextView>, s: String) {
    for (i in 0 until 4) {
        numbers[i].text = s.getOrNull(i)?.toString() ?: ""
    }
    lines.forEach {
        it.setImageResource(R.drawable.edittext_line_gray)
    }
    lines.getOrNull(s.length)?.setImageResource(R.drawable.edittext_line_red)
}
