/*
 * Shows a dialog that lets the user pick one gift from a discount, or decline all of them. The
 * dialog cannot be cancelled. Each row, including the trailing decline row, sends
 * CartMsg.SelectGift and then dismisses the dialog. getGiftItem builds each gift row by splitting
 * its label into separate word views inside a flexbox. The extension function only forwards to the
 * top-level function.
 */
package ui

import android.view.LayoutInflater
import analytics.trackedOnClick
import androidx.appcompat.app.AlertDialog
import api.Gift
import app.send
import com.google.android.material.textview.MaterialTextView
import common.ListItemVB
import common.color
import common.debounceClick
import common.item
import common.normal
import common.string
import common.toHtml
import core.CartMsg
import model.Discount
import model.Order
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.OrderNoPresentItemBinding
import sk.evlenex.bistro.databinding.OrderPresentBinding
import sk.evlenex.bistro.databinding.OrderPresentItemBinding
import ui.order.get18plusTagImageView

/**
 * Disabling cancel and outside touch means the dialog closes only through a row click, so a
 * selection message is sent every time it closes.
 */
fun showGiftSelectionDialog(dialog: AlertDialog, order: Order, discount: Discount) {
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    with(OrderPresentBinding.inflate(LayoutInflater.from(dialog.context))) {
        // Gift rows keep the order of discount.gifts, and the decline row is appended after them.
        presentsList.show(
            discount.gifts.map { gift ->
                getGiftItem(gift, "GiftSelected") {
                    send(CartMsg.SelectGift(gift.idCartRule, discount.id, order.locality))
                    dialog.dismiss()
                }
            } + item(OrderNoPresentItemBinding::inflate) {
                title.text = string(R.string.gift_dont_want)
                title.normal()
                root.debounceClick(root.trackedOnClick("GiftNotInterested") {
                    // -2 is sent when the user declines every gift
                    send(CartMsg.SelectGift(-2, discount.id, order.locality))
                    dialog.dismiss()
                })
            }
        )
        dialog.setView(root)
    }
    dialog.show()
}

fun getGiftItem(gift: Gift, analyticsOnClickEvent: String, onClick: () -> Unit): ListItemVB =
    item(OrderPresentItemBinding::inflate) {
        // Clearing first means running this block again on the same binding does not append
        // duplicate word views.
        flexbox.removeAllViews()
        // A zero price leaves the label as the plain name, for example "Cake"; any other price
        // adds the getEur result in parentheses after the name.
        val str = gift.name + if (gift.price.value.toDouble() == 0.0) "" else " (${getEur(gift.price)})"
        // One view per word, each with a trailing space, lets the flexbox wrap between words; for
        // example, "Free cake" becomes "Free " and "cake ".
        str.split(" ")
            .map { "$it " }
            .map { word ->
                (LayoutInflater.from(root.context).inflate(R.layout.gift_item_word, flexbox, false) as MaterialTextView)
                    .apply {
                        text = word.toHtml()
                        setTextColor(color(R.color.charcoal))
                    }
            }
            .forEach { flexbox.addView(it) }
        root.debounceClick(root.trackedOnClick(analyticsOnClickEvent, onClick))
        // The tag is added after the words, so it always sits at the end of the label.
        if (gift.ageRestricted)
            flexbox.addView(flexbox.context.get18plusTagImageView(4))
    }

/**
 * Both functions compile to static methods taking (AlertDialog, Order, Discount), so this one
 * needs a distinct JVM name to avoid a signature clash.
 */
@JvmName("showGiftSelectionDialogOn")
fun AlertDialog.showGiftSelectionDialog(order: Order, discount: Discount) = showGiftSelectionDialog(this, order, discount)
