/*
 * Runs the restaurant-tip form: the screen reads a delivery locality passed as JSON in the
 * launching intent, asks for its tip location once and prefills the email from the session. The
 * shared location cache is filled from two places, the sendingTipLocation state and the
 * address-suggestion result, and it drives the location field. The submit button marks every empty
 * required field, checks the terms box and sends the tip with the cached locality. A successful
 * send closes the screen and opens the done screen; a failure shows a dialog or snackbar.
 */
package ui

import analytics.trackEvent
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import api.ErrorCodes
import api.isErrorCode
import app.S
import app.gson
import app.send
import app.sendingTip
import app.sendingTipLocation
import app.state
import app.toJson
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import common.activity
import common.attachedScope
import common.bind
import common.debounceClick
import common.doOnce
import common.finish
import common.getMessage
import common.goneIf
import common.hideKeyboard
import common.keyboardVisibilityEvent
import common.onActivityResult
import common.onBackPressed
import common.onFinishedUpdate
import common.onTextChange
import common.progressDialog
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbar
import common.snackbarResumed
import common.string
import core.Msg
import functional.State
import functional.valueOrNull
import model.DeliveryLocality
import shared.AtomicCache
import shared.flow
import shared.updateFlowValue
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.SearchResultSentTipDoneBinding
import sk.evlenex.bistro.databinding.SearchResultsSentTipBinding

/**
 * Intent extra key: startSendTipActivity writes the JSON locality under it and sendTip reads it
 * back.
 */
private const val LOCALITY_EXT = "locality"
/**
 * Written by the tip-location state and by the suggestion result, and read by the location field,
 * its click handler and submit; while it holds null, submit sends nothing.
 */
internal val location = AtomicCache<DeliveryLocality?>(null)

fun View.startSendTipActivity(
    localityName: DeliveryLocality
) = context.startActivity(Intent(context, SendTipActivity::class.java).putExtra(LOCALITY_EXT, localityName.toJson()))

fun SearchResultsSentTipBinding.sendTip() = root.attachedScope {

        val dialog = progressDialog(root.context, "", root.string(R.string.send_tip_dialog_please_wait))

        val locality = gson.fromJson(root.activity.intent.getStringExtra(LOCALITY_EXT), DeliveryLocality::class.java)
        toolbar.toolbarHome.setTitle(root.string(R.string.send_tip_title))
        root.doOnce {
            val session = state.value().session
            send(Msg.RestaurantTipLocation(locality.locality))
            // With no session, no user or no email, the field starts empty rather than null.
            email.string = session?.valueOrNull?.user?.email ?: ""
        }
        root.bind(S.sendingTipLocation, { state ->
            dialog.showBy(state)
            when (state) {
                is State.Content -> location.updateFlowValue(state.value)
                is State.Failure -> {
                    if (state.value.shouldShowUnExceptedDialog()) state.value.showUnExceptedDialog(root.context)
                    else root.snackbar(state.value.getMessage(root.context))
                }
                else -> Unit
            }
        })
        // Result of the address suggestion screen
        root.onActivityResult { requestCode, resultCode, data ->
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                data?.getStringExtra("ADDRESS_SUGGEST")?.apply {
                    gson.fromJson(this, DeliveryLocality::class.java)?.let { location.updateFlowValue(it) }
                }

            }
        }
        bind(root, location.flow, { restaurantLocation.string = it?.selectedName ?: "" })
        root.activity.onBackPressed {
            root.trackEvent("SendTipClose")
            root.activity.finish()
        }
        restaurantLocation.debounceClick {
            root.startPreciseLocationForTip(location.value()?.selectedName ?: "")
        }

        sentTipScroll

            .setOnTouchListener { _, _ ->
                root.activity.hideKeyboard()
                // Returning false leaves the touch unconsumed, so the view still scrolls while the
                // keyboard is hidden.
                false
            }

        bind(root, root.keyboardVisibilityEvent(), { sentTipButton.goneIf(it) })

        resetError(restaurantName, restaurantNameTextinput)
        resetError(restaurantLocation, restaurantLocationTextinput)
        resetError(email, emailTextinput)

        // The three checks run email, location, name, and each failing one requests focus, so the
        // last failing check keeps it: with email and name empty, both show errors and focus ends
        // on restaurantName.
        sentTipButton.debounceClick {
            if (email.string.isNullOrBlank()) {
                emailTextinput.requestFocus()
                emailTextinput.error = root.string(R.string.send_tip_required_parameter)
            }
            if (restaurantLocation.text.isNullOrBlank()) {
                restaurantLocation.requestFocus()
                restaurantLocationTextinput.error = root.string(R.string.send_tip_required_parameter)
            }
            if (restaurantName.text.isNullOrBlank()) {
                restaurantName.requestFocus()
                restaurantNameTextinput.error = root.string(R.string.send_tip_required_parameter)
            }
            // The terms snackbar appears only when all three fields are filled, so it never adds
            // to field errors.
            if (!restaurantName.text.isNullOrBlank() &&
                !restaurantLocation.text.isNullOrBlank() &&
                !email.text.isNullOrBlank() &&
                !termsAgreement.isChecked) {
                tipRoot.snackbarResumed(root.string(R.string.checkout_missing_terms))
            }
            if (!restaurantName.text.isNullOrBlank() &&
                !restaurantLocation.text.isNullOrBlank()) {
                 // The keyboard is hidden once name and location are filled, even if email is
                 // still empty.
                 root.activity.hideKeyboard()
            }
            if (!restaurantName.text.isNullOrBlank() &&
                !restaurantLocation.text.isNullOrBlank() &&
                !email.text.isNullOrBlank() &&
                termsAgreement.isChecked) {
                // The text field only shows the name; the locality sent comes from the cache.
                location.value()?.let { locality ->
                    root.trackEvent("SendTip")
                    send(Msg.SendRestaurantTip(restaurantName.string, locality.locality, email.string, note.string))
                }

            }
        }

        termsInfo.debounceClick {
            root.context.startActivity(Intent(root.context, Conditions::class.java))
        }

        // Done on the note keyboard acts as a submit tap, and returning true consumes the action.
        note.setOnEditorActionListener { _, i, _ ->
            if  (i == EditorInfo.IME_ACTION_DONE) {
                sentTipButton.performClick()
                true
            }
            else false
        }

        root.bind(S.sendingTip.get, { sendingTip ->
            dialog.showBy(sendingTip)
            root.onFinishedUpdate(sendingTip, {
                    root.activity.finish()
                    root.activity.run { startActivity(Intent(this, TipFinishedActivity::class.java)) }
            }, {
                // For the invalid-email error code, focus moves to the email field before the
                // message is shown.
                if (it.isErrorCode(ErrorCodes.sendTipInvalidEmail)) {
                    email.requestFocus()
                }
                if (it.shouldShowUnExceptedDialog()) it.showUnExceptedDialog(root.context)
                else tipRoot.snackbarResumed(it.getMessage(root.context))
            })
        })

}

/**
 * Any text change clears the layout's error and disables its error state, so a required-field
 * error goes away as soon as the user types.
 */
private fun resetError(editText: TextInputEditText, inputLayout: TextInputLayout) {
    editText.onTextChange {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false }
}

/**
 * Done screen: the button finishes this screen and starts the home activity.
 */
internal fun SearchResultSentTipDoneBinding.tipFinished() {

    toolbar.toolbarHome.setTitle(root.string(R.string.finish_tip_title))

    doneButton.debounceClick {
        root.finish()
        root.activity.startHomeActivityClear()
    }
}
