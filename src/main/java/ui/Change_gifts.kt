/*
 * Lets the user choose which gift a discount on an order should give. startGiftChange opens the
 * GiftChange screen with the order and discount stored as JSON extras under the two keys.
 * changeGifts reads those extras back and fills the recycler with one row per gift, then a spacer,
 * then a "don't want" row. Tapping a row sends a CartMsg.SelectGift message and closes the screen.
 * The value -2 stands for choosing no gift.
 */
package ui

import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import analytics.trackEvent
import api.Gift
import app.gson
import app.send
import app.toJson
import common.color
import common.debounceClick
import common.getActivity
import common.gone
import common.item
import common.string
import common.toHtml
import common.visible
import com.google.android.material.textview.MaterialTextView
import core.CartMsg
import functional.rem
import model.Discount
import model.Order
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.GiftChangeItemBinding
import sk.evlenex.bistro.databinding.GiftsChangeBinding
import sk.evlenex.bistro.databinding.NoGiftChangeItemBinding
import sk.evlenex.bistro.databinding.UserUserSpaceBinding
import ui.order.get18plusTagImageView

private const val ORDER_DETAIL = "ORDER_DETAIL"
private const val SELECTED_DISCOUNT = "SELECTED_DISCOUNT"

fun View.startGiftChange(order: Order, discount: Discount) =
    context.startActivity(Intent(context, GiftChange::class.java).apply {
        putExtra(ORDER_DETAIL, order.toJson())
        putExtra(SELECTED_DISCOUNT, discount.toJson())
    })

internal fun GiftsChangeBinding.changeGifts() {
    root.run {
        toolbar.toolbarHome.setTitle(string(R.string.gift_change_title))
        // runCatching turns a missing or malformed extra into null instead of a crash, and a null
        // order or discount sends control to the else branch, which finishes the activity.
        val order: Order? = runCatching {
                 gson.fromJson(getActivity().intent.getStringExtra(ORDER_DETAIL),
                         Order::class.java)
        }.getOrNull()
        val discount: Discount? = runCatching {
            gson.fromJson(getActivity().intent.getStringExtra(SELECTED_DISCOUNT),
                    Discount::class.java)
        }.getOrNull()
        when {
            order != null && discount != null -> {
                // Replaces the generic title set above with the discount's own name.
                toolbar.toolbarHome.title = discount.name

                // Gift rows follow the order of discount.gifts, and the spacer and no-gift row
                // always come last.
                recycler.show(
                    discount.gifts.map(::gift
                        .rem(order)
                        .rem(discount)) + item(UserUserSpaceBinding::inflate) + noGift(order, discount)
                )
            }
            else -> getActivity().finish()
        }
    }
}

internal fun gift(order: Order, discount: Discount, gift: Gift) = item(GiftChangeItemBinding::inflate) {
    radio.isChecked =
        gift.idCartRule == discount.selected_gift
    value.text = gift.price.getEur().toString()
    dividerTop.root.gone()
    // Clears word views left in flexbox before adding new ones.
    flexbox.removeAllViews()
    // Each word, with a trailing space, becomes its own text view so the flexbox can wrap by word;
    // "Free Cola" gives "Free " and "Cola ".
    gift.name
        .split(" ").map { it + " " }
        .map {
            LayoutInflater.from(root.context).inflate(R.layout.gift_item_word, flexbox, false)
                .apply {
                    this as MaterialTextView
                    this.text = it.toHtml()
                    this.setTypeface(null, Typeface.NORMAL)
                    this.setTextColor(this.color(R.color.charcoal))
                }
        }
        .forEach { flexbox.addView(it) }

    if (gift.ageRestricted)
        // The 18+ tag goes after the last word.
        flexbox.addView(flexbox.context.get18plusTagImageView(2))
    root.debounceClick {
        root.trackEvent("GiftSelected")
        // Sends the gift's cart rule id together with the discount id and the order's locality.
        CartMsg.SelectGift(gift.idCartRule, discount.id, order.locality).send()
        getActivity().finish()
    }
}

private fun noGift(order: Order, discount: Discount) =
    item(NoGiftChangeItemBinding::inflate) {
        text.text = string(R.string.gift_change_dont_want)
        // -2 is the same value this row sends when tapped, so the radio shows as checked once no
        // gift was chosen.
        radio.isChecked = discount.selected_gift == -2
        value.text = ""
        dividerTop.root.visible()
        root.debounceClick {
            root.trackEvent("GiftNotInterested")
            CartMsg.SelectGift(-2, discount.id, order.locality).send()
            getActivity().finish()
        }
    }
