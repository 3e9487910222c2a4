/*
 * ViewModel that keeps an Order in an AtomicCache, starting as null until an order is set.
 */
package ui

import androidx.lifecycle.ViewModel

import model.Order

import shared.AtomicCache

class ThanksViewModel: ViewModel() {
    var order: AtomicCache<Order?> = AtomicCache(null)
}
