/*
 * Builds the screen that adds a new delivery address or edits an existing one, which is opened
 * through the two View extensions. The address being edited travels as Gson JSON in the starting
 * intent, and a module-level cache holds the locality currently chosen. The locality picker
 * result, note edits and cache updates all flow into one binding that refreshes hints and decides
 * whether the save action is shown. Saving sends a save message. The screen then observes the
 * session's edit-address state to close on success or show an error that matches the failure.
 */
package ui

import analytics.trackEvent

import android.app.Activity
import android.content.Intent
import android.view.View

import api.BistroError
import api.ErrorCodes
import api.isErrorCode

import app.activeSession
import app.flow
import app.gson
import app.notNull
import app.send

import common.activity
import common.attachedScope
import common.bind
import common.debounceClick
import common.dialog
import common.doOnce
import common.getMessage
import common.hideKeyboardOnTouch
import common.latest
import common.menu
import common.onActivityResult
import common.onFinishedUpdate
import common.progressDialog
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbarResumed
import common.string
import common.textChanges
import common.visibleIf

import core.UserMsg

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

import model.DeliveryLocality
import model.RestaurantSef
import model.editAddress

import shared.AtomicCache
import shared.flow
import shared.updateFlowValue

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.AddressAddBinding

/**
 * Intent extra keys shared by the launchers and the screen; the second one marks edit mode.
 */
private const val ADDRESS_SEF_NAME = "ADDRESS_SEF_NAME"
private const val ADDRESS_EDIT = "ADDRESS_EDIT"

/**
 * Top-level, so it outlives a single screen instance; doOnce reseeds it with the edited address,
 * or null when adding.
 */
private val addingAddress = AtomicCache<DeliveryLocality?>(null)

/**
 * Starts the screen in add mode; with no sef the extra is put with a null value.
 */
fun View.addAddress(sefName: RestaurantSef? = null) {
    context.startActivity(
        Intent(context, AddressAdd::class.java)
            .putExtra(ADDRESS_SEF_NAME, sefName?.value)
    )
}

/**
 * The old address is serialized to JSON so the screen can restore it and reuse its id when saving.
 */
fun View.editAddress(oldAddress: DeliveryLocality, sefName: RestaurantSef? = null) {
    context.startActivity(
        Intent(context, AddressAdd::class.java)
            .putExtra(ADDRESS_SEF_NAME, sefName?.value)
            .putExtra(ADDRESS_EDIT, gson.toJson(oldAddress))
    )
}

fun AddressAddBinding.addressAdd(): Any = with(root) {
    emptyLayout.requestFocus()

    val dialog = context.progressDialog("", string(R.string.address_add_please_wait))

    // Edit mode when the starting intent carries the address as JSON
    val oldAddress: DeliveryLocality? =
        try {
            // In add mode the extra is null and Gson returns null; malformed JSON falls into the
            // catch, so the screen still opens in add mode.
            gson.fromJson(activity.intent.getStringExtra(ADDRESS_EDIT), DeliveryLocality::class.java)
        } catch (e: Throwable) {
            null
        }

    addressAddScrollview.hideKeyboardOnTouch()

    // Prefills fields and hints from the old address; empty strings and the default hints are used
    // when adding.
    doOnce {
        toolbar.toolbarHome.title =
            string(if (oldAddress == null) R.string.add_addresses else R.string.edit_address)
        addressAddOwnTitle.string = oldAddress?.alias ?: ""
        addressAddCity.string = oldAddress?.selectedName ?: ""
        addressNote.string = oldAddress?.specification ?: ""
        addressNoteLayout.hint = string(
            if (oldAddress?.specificationRequired == true) R.string.address_add_note_title_specification
            else R.string.address_add_note_title
        )
        addressAddCity.hint = string(
            if (oldAddress?.specificationRequired == true) R.string.address_add_city_specification
            else R.string.address_add_city
        )

        addingAddress.updateFlowValue(oldAddress)
    }

    attachedScope {
        bind(activeSession.editAddress.flow.notNull) { addressUpdate ->
            dialog.showBy(addressUpdate)
            // On success user data is refreshed before the screen closes, so the list behind it
            // shows the saved address.
            onFinishedUpdate(addressUpdate, {
                send(UserMsg.RefreshUserData)
                activity.finish()
            }) { error ->
                if (error.shouldShowUnExceptedDialog()) {
                    error.showUnExceptedDialog(context)
                } else if (error.isErrorCode(
                        ErrorCodes.invalidLocationMissingParam,
                        ErrorCodes.invalidLocationNotExists,
                        ErrorCodes.invalidLocationNotOrderable
                    )
                ) {
                    // This cast assumes that the three location codes checked above only come as
                    // ErrorCode.
                    val code = error as BistroError.ErrorCode
                    context.dialog(
                        code.title,
                        code.message,
                        positiveText = string(R.string.address_add_error_positive)
                    )
                } else if (error == BistroError.InvalidAddress(false)) {
                    snackbarResumed(string(R.string.error_invalid_street_name))
                } else if (error == BistroError.InvalidAddress(true)) {
                    snackbarResumed(string(R.string.error_invalid_street_number))
                } else {
                    snackbarResumed(error.getMessage(context))
                }
            }
        }

        toolbar.toolbarHome.menu(R.menu.address_add) { itemId ->
            if (itemId == R.id.done) {
                // Null until a locality has been picked, so a tap before that only logs the
                // analytics event.
                val newAddressValue = addingAddress.value()
                if (oldAddress != null) trackEvent("EditAddressSave")
                else trackEvent("AddAddressSave")
                if (newAddressValue != null) {
                    // In add mode the id from oldAddress is null; in edit mode it keeps the edited
                    // record's id, and the note and alias are read from the fields at tap time.
                    send(
                        UserMsg.SaveUserAddress(
                            newAddressValue.copy(
                                id = oldAddress?.id,
                                specification = addressNote.string,
                                alias = addressAddOwnTitle.string
                            )
                        )
                    )
                }
            }
        }

        // The label is chosen from the raw intent extra, so it shows the edit label whenever the
        // extra is present, even if it failed to parse.
        toolbar.toolbarHome.menu.findItem(R.id.done)
            .setTitle(
                if (activity.intent.getStringExtra(ADDRESS_EDIT) == null)
                    R.string.address_add_done
                else R.string.address_add_done_edit
            )

        // Both branches log the close event matching the intent's mode and finish the activity.
        toolbar.toolbarHome.setNavigationOnClickListener {
            oldAddress?.let {
                if (activity.intent.getStringExtra(ADDRESS_EDIT) != null) {
                    trackEvent("EditAddressClose")
                } else {
                    trackEvent("AddAddressClose")
                }
                activity.finish()
            } ?: run {
                if (activity.intent.getStringExtra(ADDRESS_EDIT) != null) {
                    trackEvent("EditAddressClose")
                } else {
                    trackEvent("AddAddressClose")
                }
                activity.finish()
            }
        }

        onActivityResult { requestCode: Int?, resultCode: Int?, data: Intent? ->
            if (requestCode == ADD_ADDRESS_SUGGEST_CITY_CODE && resultCode == Activity.RESULT_OK) {
                val address = data?.getStringExtra(ADDRESS_SUGGEST)?.let {
                    gson.fromJson(it, DeliveryLocality::class.java)
                }

                // The hint is hidden when no address came back or when none is required.
                addressNoteHint.visibleIf(address != null && address.specificationRequired)

                if (address != null) {
                    addressAddCity.string = address.name
                    addressNote.string = address.specification ?: ""
                    addressNote.setSelection((address.specification ?: "").length)
                    // The specification is stored as an empty string instead of null, and the
                    // current title is kept as the alias.
                    addingAddress.updateFlowValue(
                        address.copy(
                            specification = address.specification ?: "",
                            alias = addressAddOwnTitle.string
                        )
                    )
                }
            }
        }

        addressAddCity.debounceClick {
            // Opens the locality search prefilled with the current selection's name, or empty if
            // nothing is picked yet.
            startPreciseLocation(PreciseLocation.AddAddress(addingAddress.value()?.selectedName ?: ""))
        }

        // onStart emits the current note so a pair exists before any typing; each cache change or
        // keystroke recomputes the hints and the save visibility.
        bind(
            addingAddress.flow.distinctUntilChanged()
                .latest(addressNote.textChanges.onStart { emit(addressNote.string) })
        ) { (address, note) ->
            if (address != null) {
                addressAddCity.string = address.selectedName ?: address.name
                addressNoteHint.visibleIf(address.specificationRequired)
                addressNoteLayout.hint = string(
                    if (address.specificationRequired) R.string.address_add_note_title_specification
                    else R.string.address_add_note_title
                )
                addressAddCity.hint = string(
                    if (address.specificationRequired) R.string.address_add_city_specification
                    else R.string.address_add_city
                )
            }
            // Saving needs a filled note when the locality requires a specification
            toolbar.toolbarHome.menu.findItem(R.id.done).isVisible =
                address != null && (address.specificationRequired && !note.isNullOrBlank() || !address.specificationRequired)
        }
    }
}
