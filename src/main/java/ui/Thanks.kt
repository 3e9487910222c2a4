package ui

import androidx.lifecycle.ViewModelProvider
import app.notNull
import app.state
import common.activity
import common.attachedScope
import common.bind
import common.debounceClick
import shared.flow
import shared.updateFlowValue
import sk.evlenex.bistro.databinding.ThanksBinding

/**
 * The thanks screen after a finished order. The order is taken into ThanksViewModel on the first
 * start, so the screen keeps showing it after the app state has moved on.
 */
fun ThanksBinding.thanks() = with(root) {
    val vm = ViewModelProvider(activity).get(ThanksViewModel::class.java)
    if (vm.order.value() == null) vm.order.updateFlowValue(state.value().order)
    attachedScope {
        bind(vm.order.flow.notNull, ThanksOrderHandler(this, this@thanks, this@with))
    }
    doneOrderButton.debounceClick(ThanksHomeClickHandler(this))
    floatingCustomerSupport.debounceClick(ThanksSupportClickHandler(this))
}
