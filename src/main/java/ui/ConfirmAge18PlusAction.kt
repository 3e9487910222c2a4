/*
 * Sends confirmation that the user is 18 or older, tagged as coming from the cart screen.
 */
package ui

import app.send

import core.CartMsg

import ui.order.ConfirmAgeScreen

val ConfirmAge18PlusAction = {
    send(CartMsg.ConfirmAge18Plus(true, ConfirmAgeScreen.Cart))
}
