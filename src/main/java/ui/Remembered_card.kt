/*
 * Drives the screen that lists remembered ComfortPay cards, lets the user add one through the
 * bank's payment page and handles the bank's answer when the screen is opened again with it.
 * startNewCardActivity packs the origin, a return flag and a serialized bank response into the
 * intent, and addNewCardView reads them back in the same form. addNewCardView requests the card
 * list, then binds app state flows to views and dialogs, so screen content follows every later
 * emission. One progress dialog is shared by several flows through showByDuplicate, and cardView
 * builds one row per card.
 */
package ui

import analytics.trackEvent
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.BistroError
import app.S
import app.addComfortPayCard
import app.addComfortPayCardCallback
import app.comfortPayCards
import app.dontShowPaymentWalkthrough
import app.flow
import app.gson
import app.notNull
import app.removeCreditCard
import app.send
import app.state
import app.toJson
import app.updateCard
import common.Navigation
import common.attachedScope
import common.bind
import common.debounceClick
import common.dialog
import common.gone
import common.hideKeyboard
import common.intent
import common.activity
import common.isNotBlank
import common.openPaymentBrowser
import common.progressDialog
import common.setToolbar
import common.showBy
import common.showUnExceptedDialog
import common.shouldShowUnExceptedDialog
import common.getMessage
import common.snackbarResumed
import common.string
import common.toHtml
import common.formattedString
import common.visible
import common.visibleIf
import core.UserMsg
import functional.State
import functional.valueOrNull
import functional.isLoading
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import model.CardType
import model.ComfortPayCard
import model.Token
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CardLayoutBinding
import sk.evlenex.bistro.databinding.NewCardBinding
import ui.restaurant.startLocalityPickerActivity

/**
 * Intent extra keys shared by startNewCardActivity and addNewCardView; both sides must use the
 * same keys.
 */
private const val RETURN_FROM_PAYMENT = "RETURN_FROM_PAYMENT"
private const val BANK_RESPONSE_EXTRA = "BANK_RESPONSE_EXTRA"

/**
 * NEW_TASK allows starting from a View context that need not be an Activity; CLEAR_TOP reuses an
 * existing AddNewCard in the task instead of stacking another. The response is wrapped and turned
 * into JSON so it travels as a String extra, and a null response puts a null extra.
 */
fun View.startNewCardActivity(openFrom: AddCardFrom, returnFromPayment: Boolean = false, bankResponse: ComfortCardBankResponse? = null) {
    context.startActivity(Intent(context, AddNewCard::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra(AddCardFrom::class.java.name, openFrom)
        putExtra(RETURN_FROM_PAYMENT, returnFromPayment)
        putExtra(BANK_RESPONSE_EXTRA, bankResponse?.let { ComfortCardBankResponseWrapper(it).toJson() })
    })
}

fun NewCardBinding.addNewCardView() = root.run {
    // The cast needs the extra set by startNewCardActivity; an intent without it fails here.
    val openFrom = intent.getSerializableExtra(AddCardFrom::class.java.name) as AddCardFrom
    val fromPayment = intent.getBooleanExtra(RETURN_FROM_PAYMENT, false)
    // Reverses the JSON wrapping from startNewCardActivity; a missing extra leaves cardResponse
    // null and skips the response handling at the end.
    val cardResponse: ComfortCardBankResponse? = intent.getStringExtra(BANK_RESPONSE_EXTRA)?.let { gson.fromJson(it, ComfortCardBankResponseWrapper::class.java) }?.data

    // Reaching this screen from the profile counts as seeing the payment walkthrough.
    if (openFrom == AddCardFrom.PROFILE)
        context.dontShowPaymentWalkthrough()

    // The result arrives later through the comfortPayCards flow bound below.
    send(UserMsg.LoadComfortPayCards)

    // Created once and only shown or dismissed afterwards, by showByDuplicate and by the
    // removeCreditCard binding.
    val progress = progressDialog(context, string(R.string.remembered_cards_dialog_title), string(R.string.remember_card_dialog_please_wait))

    activity.setToolbar(string(R.string.remembered_cards), Navigation.None)
    // In the walkthrough the back arrow is hidden, so the toolbar offers no way out of the flow.
    toolbar.toolbarHome.visibleIf(openFrom != AddCardFrom.WALKTHROUGH)
    if (openFrom == AddCardFrom.WALKTHROUGH) {
        title.text = string(R.string.comfortPay_no_card_title)
        desc.text = string(R.string.comfortPay_no_card_message)
    } else {
        toolbar.toolbarHome.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.toolbarHome.setNavigationOnClickListener {
            activity.onBackPressed()
            activity.hideKeyboard()
        }
    }

    attachedScope {
        // The dialog shows while the card list, a card update, either add-card flow or a card
        // removal is loading, and hides once none is.
        progress.showByDuplicate(this@addNewCardView.root, listOf(
                comfortPayCards,
                updateCard,
                S.addComfortPayCardCallback.flow,
                S.addComfortPayCard.flow
        ), removeCreditCard)

        // notNull drops empty values, so only real results react; a successful add request opens
        // its redirect address in the payment browser.
        bind(S.addComfortPayCard.flow.notNull) {
            when (it) {
                is State.Content -> openPaymentBrowser(it.value.redirect)
                is State.Failure -> if (it.value.shouldShowUnExceptedDialog())
                    it.value.showUnExceptedDialog(context)
                else coordinator.snackbarResumed(it.value.getMessage(context))
                else -> Unit
            }
        }

        // This drives the same progress dialog as showByDuplicate, from the same removal flow.
        bind(removeCreditCard) {
            progress.showBy(it)
            when (it) {
                is State.Failure -> if (it.value.shouldShowUnExceptedDialog())
                    it.value.showUnExceptedDialog(context)
                else coordinator.snackbarResumed(it.value.getMessage(context))
                else -> Unit
            }
        }

        // The header, card rows and the add button are rebuilt on each Content emission.
        bind(comfortPayCards) {
            when (it) {
                is State.Content -> {
                    // Clearing first keeps rows from piling up when the list is emitted again.
                    listOfCards.removeAllViews()
                    // Three cases: an empty list in the walkthrough shows the later button and
                    // onboarding text, an empty list elsewhere shows the denied image, and any
                    // cards hide the later button.
                    if (it.value.isEmpty() && openFrom == AddCardFrom.WALKTHROUGH) {
                        later.visible()
                        image.setImageResource(R.drawable.img_card_basic)
                        title.text = string(R.string.onboarding_comfortPay_card_title)
                        desc.text = string(R.string.onboarding_comfortPay_card_message)
                    } else if (it.value.isEmpty()) {
                        image.setImageResource(R.drawable.img_card_denied)
                        title.text = string(R.string.comfortPay_no_card_title)
                        desc.text = string(R.string.comfortPay_no_card_message)
                    } else {
                        later.gone()
                        image.setImageResource(R.drawable.img_card_success)
                        title.text = string(R.string.comfortPay_card_title)
                        desc.text = string(R.string.comfortPay_card_message)
                    }
                    // isLast is true only for the final index, e.g. with 3 cards only index 2.
                    it.value.forEachIndexed { i, card ->
                        listOfCards.addView(cardView(card, i == it.value.size - 1))
                    }
                    addCard.visible()
                    addCard.text = string(R.string.new_card_add)
                    // Adding a card first needs a confirmation; only the positive choice sends
                    // AddComfortPayCard.
                    addCard.debounceClick {
                        context.dialog(
                                message = string(R.string.new_card_add_desc),
                                positiveText = string(R.string.new_card_continue),
                                negativeText = string(R.string.new_card_cancel),
                                onPositive = {
                                    trackEvent("RememberedCardAdd")
                                    send(UserMsg.AddComfortPayCard)
                                })
                    }
                }
                is State.Failure -> {
                    // On failure the same button turns into a retry that asks for the card list
                    // again.
                    image.setImageResource(R.drawable.img_card_denied)
                    title.text = string(R.string.error_general_title)
                    desc.text = it.value.getMessage(context)
                    if (it.value.shouldShowUnExceptedDialog())
                        it.value.showUnExceptedDialog(context)
                    addCard.visible()
                    addCard.text = string(R.string.new_card_retry)
                    addCard.debounceClick { send(UserMsg.LoadComfortPayCards) }
                }
                else -> Unit
            }
        }

        // Offer to remove cards flagged as possible duplicates, unless returning from a payment
        state.value().session?.valueOrNull?.user?.let { user ->
            val duplicates = user.paymentCards.cards.filter { it.possibleDuplicate }
            // The dialog cannot be cancelled; only the negative choice sends the whole filtered
            // list for removal.
            if (duplicates.isNotEmpty() && !fromPayment) {
                context.dialog(
                        title = string(R.string.duplicate_cards_title),
                        message = string(R.string.duplicate_cards_message),
                        positiveText = string(R.string.duplicate_card_positive),
                        negativeText = string(R.string.duplicate_card_negative),
                        cancelable = false,
                        onNegative = {
                            send(UserMsg.RemoveDuplicatedCards(duplicates))
                        }
                )
            }
        }
    }
    // Ends the walkthrough: marks it as seen, closes this task's activities, then opens home if
    // the locality step was already done, otherwise the locality picker.
    later.debounceClick {
        context.dialog(
                message = string(R.string.new_card_add_later),
                positiveText = string(R.string.new_card_later_positive),
                cancelable = false,
                onPositive = {
                    trackEvent("WalkthroughAddCardLater")
                    context.dontShowPaymentWalkthrough()
                    val prefs = activity.getSharedPreferences("start", Context.MODE_PRIVATE)
                    activity.finishAffinity()
                    if (prefs.getBoolean("locality_done_polygons_2", false))
                        context.startHomeOnPosition()
                    else if (!prefs.getBoolean("locality_done_polygons_2", false))
                        startLocalityPickerActivity(true)
                }
        )
    }
    // Runs once each time the view is built, outside the bindings, for a bank response passed in
    // the intent.
    cardResponse?.let { response ->
        when (response) {
            is ComfortCardBankResponse.Success -> {
                // A successful addition also marks the payment walkthrough as seen.
                context.dontShowPaymentWalkthrough()
                image.setImageResource(R.drawable.img_card_success)
                if (openFrom == AddCardFrom.WALKTHROUGH)
                    state.value().session?.valueOrNull?.let {
                        // Any token other than Azet or Bistro logs the Facebook variant of the
                        // event.
                        trackEvent(when (it.token) {
                            is Token.Azet -> "WalkthroughCardAdditionAzetSuccessful"
                            is Token.Bistro -> "WalkthroughCardAdditionBistroSuccessful"
                            else -> "WalkthroughCardAdditionFacebookSuccessful"
                        })
                    }
                // Without a card in the response no dialog appears.
                response.card?.let {
                    // A card flagged as a possible duplicate gets a removal offer instead of the
                    // success dialog; the negative choice removes just this card.
                    if (it.possibleDuplicate) {
                        context.dialog(
                                title = string(R.string.duplicate_card_title),
                                message = resources.getString(R.string.duplicate_card_message, it.cardMask),
                                positiveText = string(R.string.duplicate_card_positive),
                                negativeText = string(R.string.duplicate_card_negative),
                                onNegative = {
                                    send(UserMsg.RemoveCreditCard(it))
                                }
                        )
                    } else {
                        showPositiveDialog(openFrom, it.cardMask)
                    }
                }
            }
            is ComfortCardBankResponse.Failure -> {
                // Walkthrough failures are tracked by token type, using the same mapping as the
                // success case.
                if (openFrom == AddCardFrom.WALKTHROUGH)
                    state.value().session?.valueOrNull?.let {
                        trackEvent(when (it.token) {
                            is Token.Azet -> "WalkthroughCardAdditionAzetFailure"
                            is Token.Bistro -> "WalkthroughCardAdditionBistroFailure"
                            else -> "WalkthroughCardAdditionFacebookFailure"
                        })
                    }
                image.setImageResource(R.drawable.img_card_denied)
                // The failure dialog gives a retry or a later choice.
                showNegativeDialog(response, openFrom)
            }
        }
    }
}

/**
 * Walkthrough text, button and behaviour differ: the dialog cannot be cancelled and its button
 * leaves for home or the locality picker; elsewhere it only continues.
 */
private fun View.showPositiveDialog(openedFrom: AddCardFrom, cardName: String) {
    context.dialog(
            message = formattedString(if (openedFrom == AddCardFrom.WALKTHROUGH) R.string.new_card_add_success_onboarding else R.string.new_card_add_success, cardName),
            positiveText = string(if (openedFrom == AddCardFrom.WALKTHROUGH) R.string.new_card_later_positive else R.string.new_card_continue),
            cancelable = openedFrom != AddCardFrom.WALKTHROUGH,
            onPositive = {
                if (openedFrom == AddCardFrom.WALKTHROUGH) {
                    trackEvent("WalkthroughAddCardSuccessChooseRestaurant")
                    val prefs = activity.getSharedPreferences("start", Context.MODE_PRIVATE)
                    activity.finishAffinity()
                    if (prefs.getBoolean("locality_done_polygons_2", false))
                        context.startHomeOnPosition()
                    else if (!prefs.getBoolean("locality_done_polygons_2", false))
                        startLocalityPickerActivity(true)
                }
            })
}

private fun View.showNegativeDialog(error: ComfortCardBankResponse.Failure, openedFrom: AddCardFrom) {
    // Falls back to a generic failure text when the bank sends no message.
    val message = if (error.message != null) error.message!! else string(R.string.new_card_add_failure)
    // The positive choice starts a new card addition; the negative one closes this screen, and in
    // the walkthrough also clears the task and moves on like the later button.
    context.dialog(
            title = error.title,
            message = message,
            positiveText = string(R.string.new_card_failure_other),
            negativeText = string(R.string.new_card_failure_later),
            onPositive = {
                send(UserMsg.AddComfortPayCard)
                if (openedFrom == AddCardFrom.WALKTHROUGH) trackEvent("WalkthroughAddCardFailureAnotherCard")
            },
            onNegative = {
                activity.finish()
                val prefs = activity.getSharedPreferences("start", Context.MODE_PRIVATE)
                if (openedFrom == AddCardFrom.WALKTHROUGH) {
                    activity.finishAffinity()
                    trackEvent("WalkthroughAddCardFailureLater")
                    if (prefs.getBoolean("locality_done_polygons_2", false))
                        context.startHomeOnPosition()
                    else
                        startLocalityPickerActivity(true)
                }
            })
}

@Suppress("MagicNumber")
fun View.cardView(card: ComfortPayCard, isLast: Boolean): CoordinatorLayout {
    // The name is the alias when not blank, else the card type's name, else empty, cut to 50
    // characters; e.g. a blank alias with a card type gives that type's name. toHtml applies only
    // to the appended main-card label, not to the name.
    val v = CardLayoutBinding.inflate(activity.layoutInflater)
    v.name.text = ((card.alias.takeIf { it.isNotBlank() } ?: card.cardType?.let(CardType::name) ?: "").take(50)) + " ${if (card.main) v.string(R.string.remembered_card_main) else ""}".toHtml()
    // Only the mask is known, shown after four asterisks.
    v.number.text = "**** ${card.cardMask}"
    v.image.setImageResource(creditCardImage(card.cardType))
    // Tapping a row opens editing for that card.
    v.root.debounceClick {
        startCardEditActivity(card)
    }
    // The bottom divider is visible only on the last row.
    v.dividerBottom.root.visibleIf(isLast)
    return v.root
}

/**
 * combine emits the latest values of all flows once each has emitted at least once, so the dialog
 * reacts only after every flow has a value. E.g. values [Content, Loading, null, null, Content]
 * show it; when none is Loading it is dismissed.
 */
fun AlertDialog.showByDuplicate(view: View, states: List<Flow<State<BistroError, Any>?>>, removeCard: Flow<State<BistroError, Any>?>) {
    view.bind(combine(states + removeCard) { it.toList() }) {
        if (it.any { it is State.Loading }) show()
        else dismiss()
    }
    view.bind(removeCard) {
        // The message switches to the duplicate-removal text while a removal loads; the safe call
        // skips the update when the view isn't found.
        findViewById<MaterialTextView>(R.id.progress_message)?.text =
                if (it.isLoading()) context.getString(R.string.remembered_card_remove_duplicate_loading)
                else context.string(R.string.remembered_card_remove_dialog_please_wait)
    }
}
