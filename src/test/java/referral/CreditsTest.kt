/*
 * Checks that credits pay part of the cart. A logged-in cart with three colas gets a discount
 * code, and the home screen's cart list then shows a credits row. Tapping that row must switch the
 * cart to used credits both in the app state and on the server. creditsRow finds the row by
 * binding every adapter item, then scrolls to it and returns the live row. The final check
 * compares the change in the total with the credits the cart reports as used.
 */
package referral

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.send
import app.state
import core.CartMsg
import functional.Update
import model.CartCredits
import model.minus
import model.toMoneyMinus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps.logIn
import testing.UiSteps.settle
import ui.HomeActivity
import ui.eur

/** Credits paying part of the cart. */
@RunWith(RobolectricTestRunner::class)
class CreditsTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    /** The cart's credits row on screen, once the cart offers the credits (the list is scrolled to it). */
    private fun creditsRow(list: RecyclerView): View? {
        val adapter = list.adapter ?: return null
        // Items are bound into fresh holders to find the first one whose usable_credits view is
        // visible, so the row is found even when it is off screen.
        val at = (0 until adapter.itemCount).firstOrNull { i ->
            val row = adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
            row.findViewById<View>(R.id.usable_credits)?.visibility == View.VISIBLE
        } ?: return null
        list.scrollToPosition(at)
        // The live holder may not exist until layout runs after the scroll, so a null here means
        // the caller should poll again.
        return list.findViewHolderForAdapterPosition(at)?.itemView
    }

    @Test
    fun creditsPayPartOfTheCart() {
        logIn("+421900123456", "heslo123")
        val cart = Steps.cartWithCola(idle = {}, colas = 3)
        // A 3 € compensation leaves 2.40 € of products, which 100 of the 150 credits pay (whole steps of 25).
        send(CartMsg.InsertDiscountToCart("KOMP3"))
        // Waits until the discount is in the cart and no cart update is running, so the total read
        // next is settled.
        settle { state.value().order?.cart?.discounts?.isNotEmpty() == true && state.value().cartUpdating == Update.NotRunning }
        val before = state.value().order!!.cart.total
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.cart_recycler)
        settle { creditsRow(list) != null }
        // The click goes to the row's usable_credits view, not to the checkbox, to turn credits
        // on.
        creditsRow(list)!!.findViewById<View>(R.id.usable_credits).performClick()

        settle {
            // Both the state and the drawn checkbox must agree before the server is checked.
            state.value().order?.cart?.credits is CartCredits.Used &&
                creditsRow(list)?.findViewById<CompoundButton>(R.id.usable_credits_check)?.isChecked == true
        }
        // The server's own cart now records use_credits as 1.
        assertTrue(LocalApp.server.call("cart_get", "[\"$cart\", null]", "+421900123456").contains("\"use_credits\":1"))
        // The row's value is what the total falls by.
        val used = (state.value().order!!.cart.credits as CartCredits.Used).credits
        // Both sides are compared as eur text; toMoneyMinus turns the used credits into the amount
        // that is compared with the change in the total.
        assertEquals(used.toMoneyMinus().eur, (state.value().order!!.cart.total - before).eur)
    }
}
