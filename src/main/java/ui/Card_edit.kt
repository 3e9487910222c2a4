/*
 * Edits one saved card in its own activity. The card travels to it as JSON in an intent extra.
 * cardEditView reads it back, fills the alias field and main-card check, then sends an update or a
 * removal message and closes the activity.
 */
package ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.gson
import app.send
import app.toJson
import common.debounceClick
import common.getString
import common.setString
import common.setToolbar
import common.string
import core.UserMsg
import model.ComfortPayCard
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CardEditBinding

/**
 * The extra key shared by the starter and the reader below.
 */
private const val EDIT_CARD = "EDIT_CARD"

fun View.startCardEditActivity(card: ComfortPayCard) =
    context.startActivity(Intent(context, CardEditActivity::class.java).putExtra(EDIT_CARD, card.toJson()))

/**
 * Renames a saved card, makes it the main one or removes it.
 */
fun CardEditBinding.cardEditView() {
    val activity = root.context as Activity
    // The activity must be opened through startCardEditActivity, which is what puts the card JSON
    // under EDIT_CARD.
    val card = gson.fromJson(activity.intent.getStringExtra(EDIT_CARD), ComfortPayCard::class.java)
    activity.setToolbar(string(R.string.remembered_cards))
    cardName.setString(card.alias)
    cardEditCheck.isChecked = card.main
    mainCard.debounceClick { cardEditCheck.toggle() }
    editCard.debounceClick {
        // The alias is trimmed and the whole card copy is sent, so fields not on this form keep
        // their values.
        send(UserMsg.UpdateComfortCard(card.copy(alias = cardName.getString().trim(), main = cardEditCheck.isChecked)))
        activity.finish()
    }
    deleteCard.debounceClick {
        send(UserMsg.RemoveCreditCard(card))
        activity.finish()
    }
}
