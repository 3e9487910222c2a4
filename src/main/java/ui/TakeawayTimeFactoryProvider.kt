/*
 * Wraps a takeaway time index in a Layout lambda. The lambda inflates a checkout spinner item with
 * the binding's layoutInflater and passes its root and the index to takeawayTime.
 */
package ui

import android.view.View

import common.layoutInflater

import sk.evlenex.bistro.databinding.CheckoutNewBinding
import sk.evlenex.bistro.databinding.CheckoutSpinnerItemBinding

class TakeawayTimeFactoryProvider(
    private val takeawayTime: (View, Int) -> View,
    private val delivery: CheckoutNewBinding
) : (Int) -> Layout {
    override fun invoke(item: Int): Layout {
        // Each run of the lambda inflates a new view, and the lambda's own argument is not used.
        return {
            takeawayTime.invoke(
                CheckoutSpinnerItemBinding.inflate(delivery.layoutInflater).root,
                item
            )
        }
    }
}
