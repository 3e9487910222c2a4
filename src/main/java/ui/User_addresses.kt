/*
 * Shows the user's saved delivery addresses and lets them add, edit or delete one.
 * userAddressesView sets up back navigation and the add-address toolbar action, asks for the
 * addresses, and then binds to activeSession. Each session value it receives picks which child of
 * the content container is shown: loading, empty, list or error. showAddressItem builds one list
 * row per DeliveryLocality. Actions leave through send(UserMsg...), and their results come back
 * only as later activeSession values.
 */
package ui

import android.widget.PopupMenu

import analytics.trackEvent

import app.activeSession
import app.send

import common.ListItemVB
import common.activity
import common.attachedScope
import common.bind
import common.debounceClick
import common.getMessage
import common.item
import common.menu
import common.onBackPressed
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.string
import common.visibleChild
import common.visibleIf

import core.UserMsg

import functional.State
import functional.Update

import model.DeliveryLocality
import model.Session

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserUserAddressBinding
import sk.evlenex.bistro.databinding.UserUserAddressFooterBinding
import sk.evlenex.bistro.databinding.UserUserAddressHeaderBinding
import sk.evlenex.bistro.databinding.UserUserAddressItemBinding

fun UserUserAddressBinding.userAddressesView(): Any? {
    root.activity.onBackPressed {
        root.trackEvent("MyBistroAddressesClose")
        root.activity.finish()
    }
    toolbar.toolbarHome.menu(R.menu.user_addresses) {
        if (it == R.id.add_address) {
            root.addAddress()
            root.trackEvent("MyBistroAddressAdd")
        }
    }
    // The load is requested each time the view is set up, so opening the screen always fetches
    // fresh addresses.
    send(UserMsg.LoadUserAddresses)
    toolbar.toolbarHome.setTitle(root.string(R.string.my_addresses))
    // The session binding lives inside the scope that attachedScope creates on root, and that
    // scope is what this function returns.
    return root.attachedScope {
        root.bind(activeSession) {
            // A null session, or any state other than the three handled, falls to else and leaves
            // the views as they are.
            when (it?.userAddresses) {
                is State.Loading -> userAddressesContent.visibleChild(R.id.user_addresses_loading)

                is State.Content -> {
                    userAddressesRefresh.setOnRefreshListener { send(UserMsg.LoadUserAddresses) }
                    // The spinner follows addressesRefresh, which is separate from userAddresses,
                    // so the current list stays visible while a refresh runs.
                    userAddressesRefresh.isRefreshing = it.addressesRefresh is Update.Running
                    if (it.userAddresses.value.isEmpty()) {
                        userAddressesContent.visibleChild(R.id.address_empty)
                        addressEmpty.addAddressButtonEmpty.debounceClick {
                            root.addAddress()
                        }
                    } else {
                        userAddressesContent.visibleChild(R.id.user_addresses_refresh)
                        // The rows are a header, then one row per address, then a footer, so three
                        // addresses give five items.
                        addressRecycler.show(
                            listOf(item(UserUserAddressHeaderBinding::inflate))
                                    + it.userAddresses.value.map { locality ->
                                showAddressItem(locality, it)
                            }
                                    + listOf(item(UserUserAddressFooterBinding::inflate))
                        )
                    }
                }

                is State.Failure -> {
                    // Any pull-to-refresh spinner still running is turned off before the error
                    // view is shown.
                    userAddressesRefresh.isRefreshing = false
                    userAddressesContent.visibleChild(R.id.address_error)
                    addressError.errorText.text = it.userAddresses.value.getMessage(root.context)
                    addressError.errorButton.debounceClick {
                        send(UserMsg.LoadUserAddresses)
                    }
                    // Besides the inline error text, a dialog is shown only for failures that
                    // shouldShowUnExceptedDialog flags.
                    if ((it.userAddresses.value).shouldShowUnExceptedDialog()) {
                        (it.userAddresses.value).showUnExceptedDialog(root.context)
                    }
                }
                else -> Unit
            }
        }
    }
}

fun showAddressItem(item: DeliveryLocality, user: Session?): ListItemVB {
    return (item(UserUserAddressItemBinding::inflate) {
        // The overlay depends on the session, not on this row, so while any delete is running
        // every row shows it.
        alphaLayout.visibleIf(user?.deletingAddress is Update.Running)
        userAddressFirstname.text = item.alias
        userAddress.text = item.selectedName
        userAddressDescription.text = item.specification

        userAddressMenu.debounceClick {
            PopupMenu(userAddressMenu.context, userAddressMenu).apply {
                menuInflater.inflate(R.menu.user_address_popup, menu)
                menu.getItem(0).title
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.delete -> {
                            // Nothing is removed here; the row goes away only when a later session
                            // value brings a shorter list.
                            send(UserMsg.DeleteUserAddress(item.id!!))
                            true
                        }
                        R.id.edit -> {
                            root.trackEvent("MyBistroAddressEdit")
                            root.editAddress(item)
                            true
                        }

                        else -> throw java.lang.RuntimeException("Unknown session address menu action")
                    }
                }
                // A new popup is built on each click, so it always captures this row's current
                // item.
                show()
            }
        }
    })
}
