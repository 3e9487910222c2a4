/*
 * Fills the checkout contact section from a CheckoutUser. It shows either a read-only summary or
 * editable first name, last name, email and phone fields, and toggles the login prompt. It also
 * decides which of the two user layouts is visible. The prompt's icon and text depend on whether
 * the current order's restaurant is trackable.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.state

import common.debounceClick
import common.setString
import common.visibleIf

import model.CheckoutUser
import model.showCollapsedLayout
import model.showExpandedLayout

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutNewBinding

class CheckoutContactUserHandler(
    private val binding: CheckoutNewBinding,
    private val layout: CoordinatorLayout
) : (CheckoutUser) -> Unit {
    override fun invoke(userInfo: CheckoutUser) {

       // The summary joins first and last name with a single space, and a debounced click on it
       // runs LoggedUserClickHandler.
       if (userInfo.showCollapsedLayout()) {
           binding.userLayout.loggedUserData.debounceClick(LoggedUserClickHandler(layout, userInfo))
           binding.userLayout.loggedName.setString(userInfo.let { user -> "${user.firstName} ${user.lastName}" })
           binding.userLayout.loggedEmail.setString(userInfo.email)
           binding.userLayout.loggedPhone.setString(userInfo.phone)
       } else {
           binding.userLayout.unloggedFirstname.setString(userInfo.firstName)
           binding.userLayout.unloggedLastname.setString(userInfo.lastName)
           binding.userLayout.unloggedEmail.setString(userInfo.email)
           binding.userLayout.unloggedPhone.setString(userInfo.phone)
       }
        // The login prompt is shown only when the user is not logged in.
        binding.userLayout.login.loginLayout.visibleIf(!userInfo.isLogged)

        // When state has no order or restaurant, this block is skipped and the prompt keeps
        // whatever icon, text and click handler it already had.
        state.value().order?.restaurant?.let { restaurant ->
            with(binding) {
                with(userLayout.login) {
                    if (restaurant.trackable) {
                        checkoutLoginIcon.setImageResource(R.drawable.img_checkout_trackable)
                        checkoutLoginText.setText(R.string.checkout_trackable_login_prompt)
                    } else {
                        checkoutLoginIcon.setImageResource(R.drawable.img_checkout_unlogged)
                        checkoutLoginText.setText(R.string.checkout_login_prompt)
                    }

                    login.debounceClick(LoginClickHandler(layout))
                }
            }
        }

        // Each layout's visibility comes from its own check, so nothing here forces exactly one of
        // the two to show.
        binding.userLayout.loggedUserData.visibleIf(userInfo.showCollapsedLayout())
        binding.userLayout.unloggedUserData.visibleIf(userInfo.showExpandedLayout())
    }
}
