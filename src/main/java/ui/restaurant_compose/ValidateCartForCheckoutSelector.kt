/*
 * Reads the checkout cart validation state from app state: null, or a State over BistroError and
 * Cart.
 */
package ui.restaurant_compose

import api.BistroError

import app.AppState

import functional.State

import model.Cart

object ValidateCartForCheckoutSelector : (AppState) -> State<BistroError, Cart>? {
    override fun invoke(s: AppState): State<BistroError, Cart>? = s.validateCartForCheckout
}
