/*
 * Editor listener that sends the discount field's text to the cart when the soft keyboard's Done
 * action fires, then hides the keyboard.
 */
package ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.send
import common.activity
import common.hideKeyboard
import common.string
import core.CartMsg
import sk.evlenex.bistro.databinding.CartCartOrderOptionsItemBinding

class DiscountKeyboardDoneListener(
    private val item: CartCartOrderOptionsItemBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    // Returning true marks the action as consumed; any other action returns false, so default
    // handling continues.
    return if (actionId == EditorInfo.IME_ACTION_DONE) {
        send(CartMsg.InsertDiscountToCart(item.discountInput.string))
        item.activity.hideKeyboard()
        true
    } else {
        false
    }
    }
}
