package ui

import android.view.View
import app.state
import model.Addition
import model.AdditionsCategory
import model.AgeConfirmedState
import model.CartItem
import model.MerchandiseType
import sk.evlenex.bistro.databinding.AdditionsItemCheckBoxBinding
import sk.evlenex.bistro.databinding.RestaurantAdditionsBinding
import ui.order.ConfirmAgeScreen
import ui.order.plus18PolicyDialog

/**
 * Click listener for one multi-select checkbox. Each click builds a fresh MultiSelectClickAction,
 * so no action state carries over between clicks.
 */
class MultiSelectClick (
    private val checkBoxBinding: AdditionsItemCheckBoxBinding,
    private val addition: Addition,
    private val selectedCheck: MutableMap<Long, Array<Addition>?>,
    // những option được chọn
    private val additionsCategory: AdditionsCategory,
    // category có option đc chọn
    private val multiSelectBinding: RestaurantAdditionsBinding,
    // binding hiện tại
    private val merchandiseType:  MerchandiseType,

    private val cartItem:  CartItem?,

) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(
            MultiSelectClickAction(
                checkBoxBinding,
                addition,
                selectedCheck,
                additionsCategory,
                multiSelectBinding,
                merchandiseType,
                cartItem
            )
        ) {
            // Age counts as accepted if confirmed locally or if the cart says Confirmed. The same
            // action is passed to run on accept and, wrapped in a lambda, on reject.
            checkBoxBinding.plus18PolicyDialog(
                confirmAgeScreen = ConfirmAgeScreen.Additions,
                cartExists = state.value().order?.cart != null,
                ageConfirmed = state.value().ageConfirmedLocally || (state.value().order?.cart?.ageConfirmed == AgeConfirmedState.Confirmed),
                productAgeRestricted = addition.ageRestricted,
                continueWithoutDialog = this,
                onPositive = this,
                onNegative = { this() },
            )
        }
    }
}
