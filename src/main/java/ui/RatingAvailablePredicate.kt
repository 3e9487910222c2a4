/*
 * Predicate that ignores the previous state and is true only when the new state holds an order
 * that can be rated or have its rating edited. A null or valueless state gives false.
 */
package ui

import api.BistroError
import functional.valueOrNull
import functional.State
import model.OrderDetail

object RatingAvailablePredicate : (State<BistroError, OrderDetail>?, State<BistroError, OrderDetail>?) -> Boolean {
    override fun invoke(state: State<BistroError, OrderDetail>?, changed: State<BistroError, OrderDetail>?): Boolean {
        val order = changed?.valueOrNull
        return order?.canRate == true || order?.canEditRating == true
    }
}
