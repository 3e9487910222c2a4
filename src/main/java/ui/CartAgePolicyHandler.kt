/*
 * Reacts to an age-confirmation result by either clearing the discount code or showing the 18+
 * policy dialog for the cart screen. The current order is read from the global state on each call,
 * so the outcome depends on that state when the result arrives.
 */
package ui

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.BistroError
import app.state
import common.getActivity
import common.hideKeyboard
import functional.State
import kotlin.jvm.internal.Ref
import model.AgeConfirmed
import model.AgeConfirmedState
import sk.evlenex.bistro.databinding.CartCartBinding
import ui.order.ConfirmAgeScreen
import ui.order.plus18PolicyDialog

internal class CartAgePolicyHandler(
        private val layout: CoordinatorLayout,
        private val agePolicyDialog: Ref.ObjectRef<AlertDialog>,
        private val binding: CartCartBinding
) : (State<BistroError, AgeConfirmed>) -> Unit {
    override fun invoke(confirmState: State<BistroError, AgeConfirmed>) {
        // Any state other than Content is ignored.
        if (confirmState is State.Content) {
            val order = state.value().order
            if (order == null) {
                layout.getActivity().hideKeyboard()
                discountCodeText = ""
            } else {
                val action = cartAgeAction(order, layout, binding)
                layout.plus18PolicyDialog(
                        agePolicyDialog.element,
                        ConfirmAgeScreen.Cart,
                        state.value().order?.cart != null,
                        confirmState.value.ageConfirmed == AgeConfirmedState.Confirmed,
                        when (confirmState.value.ageConfirmed) {
                            // Only NotConfirmed makes this flag true, while NoAlcoholicProduct and
                            // Confirmed give false; because this when is used as an argument it
                            // must be exhaustive, so a new enum value has to be handled here.
                            AgeConfirmedState.NotConfirmed -> true
                            AgeConfirmedState.NoAlcoholicProduct, AgeConfirmedState.Confirmed -> false
                        },
                        action,
                        ConfirmAge18PlusAction,
                        cartAgeDismissAction
                )
            }
        }
    }
}
