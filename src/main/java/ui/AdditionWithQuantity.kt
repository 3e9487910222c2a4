/*
 * Pairs an addition with the quantity chosen for it.
 */
package ui

import model.Addition

data class AdditionWithQuantity(val addition: Addition, val quantity: Int)
