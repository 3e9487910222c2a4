/*
 * Lets the user search for a locality to attach to a tip and hands the chosen suggestion back to
 * the calling activity. startPreciseLocationForTip opens the screen for a result and passes the
 * current name as an extra. preciseLocationForTip wires up the binding inside attachedScope. Typed
 * text is debounced, sent as a LoadLocalitySuggestions message, and the matching entry in
 * S.localitySuggestions is observed and shown as suggestion rows, an error row or a retry button.
 * Tapping a row sets RESULT_OK with the suggestion as JSON under "ADDRESS_SUGGEST" and finishes
 * the activity.
 */
package ui

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import analytics.trackEvent
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.S
import app.flow
import app.gson
import app.localitySuggestions
import app.send
import common.activity
import common.afterMeasure
import common.attachedScope
import common.bind
import common.context
import common.debounceClick
import common.gone
import common.hideKeyboard
import common.item
import common.px
import common.putCursorAtEnd
import common.shouldShowUnExceptedDialog
import common.showKeyboard
import common.showUnExceptedDialog
import common.startForResult
import common.string
import common.textChanges
import common.intent
import common.toHtml
import common.visibleChild
import common.visibleIf
import core.Msg
import functional.get
import functional.State
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.AddressSuggestErrorBinding
import sk.evlenex.bistro.databinding.LocalitySelectItemBinding
import sk.evlenex.bistro.databinding.RestaurantTipPreciseLocationBinding

/**
 * Extra key shared by the launcher and the screen to carry the prefilled search text.
 */
private const val LOCATION_NAME = "LOCATION_NAME"

fun View.startPreciseLocationForTip(name: String?) {
    val intent =
        Intent(this.context, PreciseLocationForTipActivity::class.java)
            .apply {
                this.putExtra(LOCATION_NAME, name)
            }
    trackEvent("SendTipSpecifySearch")
    // Request code 100; the picked suggestion comes back in the result intent under
    // "ADDRESS_SUGGEST".
    startForResult(intent, 100)
}


fun RestaurantTipPreciseLocationBinding.preciseLocationForTip() = with(root) {
    attachedScope {
        val locationName = intent.getStringExtra(LOCATION_NAME)
        // Prefills only an empty field, so text that is already there is not overwritten.
        if (searchInput.string.isEmpty()) {
            searchInput.string = locationName ?: ""
            searchInput.putCursorAtEnd()
        }
        toolbar.toolbarHome.title = string(R.string.precise_location_tip_title)
        searchInput.hint = string(R.string.precise_location_tip_hint)
        locationsTakeaway.gone()
        locationHint.gone()

        // onStart emits the current text, so the "more letters" hint is correct before the first
        // keystroke, e.g. a prefilled "ab" already shows it.
        bind(
            searchInput.textChanges
                .onStart { emit(searchInput.string) }
        ) {
            if (it.length < 3) {
                locationContent.visibleChild(R.id.location_more_letters)
            }
            locationMoreLetters.visibleIf(it.length < 3)
        }
        locationItems.setPadding(0, px(16), 0, 0)
        // Returning false hides the keyboard but leaves the touch unconsumed, so the list still
        // scrolls.
        locationItems.setOnTouchListener { _, _ ->
            activity.hideKeyboard()
            false
        }
        // For "Pizza", after 250 ms without typing a load is sent and transformLatest switches to
        // the ("Pizza", true) state, dropping the previous query's stream. For "pi", the value
        // becomes "", so no load is sent, but the ("", true) entry is still observed.
        bind(
            searchInput.textChanges
                .onStart { emit(searchInput.string) }
                // queries shorter than three letters are reduced to an empty query
                .map { if (it.length < 3) "" else it }
                .debounce(250)
                .onEach { if (it.length > 2) send(Msg.LoadLocalitySuggestions(it, true)) }
                .transformLatest { emitAll(S.localitySuggestions[it to true].flow.map { s -> it to s }) }
        ) { (search, result) ->
            if (search.length < 3) {
                locationContent.visibleChild(R.id.location_more_letters)
            }
            locationMoreLetters.visibleIf(search.length < 3)
            // The loading indicator follows the state, while the content area keeps its last
            // visible child.
            locationLoading.visibleIf(result is State.Loading)
            when (result) {
                is State.Content -> {
                    locationContent.visibleChild(R.id.location_items)
                    locationItems.show(result.value.map { suggestion ->
                        item(LocalitySelectItemBinding::inflate) {
                            this.preciseLocalityItemText.text = suggestion.name
                            this.preciseActionImage.setImageResource(suggestion.locality.image())
                            this.root.debounceClick {
                                context.trackEvent("SendTipSpecifySearchConfirm", suggestion.name)
                                activity.setResult(
                                    Activity.RESULT_OK,
                                    Intent().putExtra(
                                        "ADDRESS_SUGGEST",
                                        gson.toJson(suggestion)
                                    )
                                )
                                activity.finish()
                            }
                        }
                    })
                }
                is State.Failure -> {
                    // For a not-found error, a blank query shows an empty list, and any other
                    // query shows the server message with clickable links.
                    if (result.value.isErrorCode(ErrorCodes.autocompleteLocationNotFound)) {
                        locationContent.visibleChild(R.id.location_items)
                        locationItems.show(
                            if (search.isBlank()) {
                                emptyList()
                            } else {
                                listOf(item(AddressSuggestErrorBinding::inflate) {
                                    this.addressSuggestErrorText.text =
                                        (result.value as BistroError.ErrorCode).message
                                    this.addressSuggestErrorText.movementMethod =
                                        LinkMovementMethod.getInstance()
                                })
                            }
                        )
                    } else {
                        // For other failures, the retry button resends the same search that
                        // failed. Its listener is reassigned on each failure, so it always uses
                        // the latest query.
                        if (result.value.shouldShowUnExceptedDialog()) {
                            result.value.showUnExceptedDialog(context)
                        }
                        locationContent.visibleChild(R.id.location_retry)
                        locationRetry.button.debounceClick {
                            send(Msg.LoadLocalitySuggestions(search, true))
                        }
                    }
                }
                else -> Unit
            }
        }

        // The keyboard is requested only after layout has been measured.
        afterMeasure { _, _ ->
            searchInput.showKeyboard(true)
        }
        hint.text = string(R.string.locality_correction_tip_hint).toHtml()
        clearSearch.setOnClickListener {
            context.trackEvent("SendTipSpecifySearchClose")
            // Clearing the text also goes through the debounced pipeline, so the list is emptied
            // here right away rather than after the delay.
            searchInput.string = ""
            locationItems.show(emptyList())
        }
    }
}
