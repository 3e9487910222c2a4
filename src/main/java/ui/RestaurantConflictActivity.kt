/*
 * Shows only a non-cancelable dialog about an unfinished cart order, and back is ignored. "Throw
 * away" resets the old restaurant locality and drops the previous order. "Finish" clears the
 * selected food and validates the cart to open checkout. Both choices finish the activity. The
 * text uses restaurant or shop wording by the merchandiseType extra and shows the restaurant
 * extra.
 */
package ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.send
import common.dialog
import core.CartMsg
import model.MerchandiseType
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CartUnfinishedOrderDialogTextBinding

class RestaurantConflictActivity : AppCompatActivity() {

    override fun onBackPressed() {
        // back is ignored; the user must choose one of the dialog options
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // cancelable = false together with the empty onBackPressed leaves only the two buttons as
        // ways out.
        dialog(
                title = getString(R.string.cart_unfinished_order_title),
                positiveText = getString(R.string.finish),
                negativeText = getString(R.string.throw_away),
                cancelable = false,
                onNegative = {
                    send(CartMsg.ResetOldRestaurantLocality)
                    send(CartMsg.DropPreviousOrder)
                    finish()
                },
                onPositive = {
                    send(CartMsg.ClearSelectedFood)
                    send(CartMsg.ValidateCartAndOpenCheckout)
                    finish()
                },
                contentView = CartUnfinishedOrderDialogTextBinding.inflate(layoutInflater).apply {
                    // A missing merchandiseType extra (the !! throws) or an unknown name (valueOf
                    // throws) falls back to Restaurant.
                    val type = try {
                        MerchandiseType.valueOf(intent.getStringExtra("merchandiseType")!!)
                    } catch (ex: Exception) {
                        MerchandiseType.Restaurant
                    }
                    // Any type other than Restaurant gets the shop wording.
                    text.setText(if (type == MerchandiseType.Restaurant)
                        R.string.cart_unfinished_order_dialog_text
                    else
                        R.string.cart_unfinished_order_dialog_text_shop
                    )
                    restaurantName.setText(intent.getStringExtra("restaurant"))
                }.root
        ).show()
    }
}
