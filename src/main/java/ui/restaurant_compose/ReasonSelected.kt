/*
 * Forwards a picked reason into the model's reason holder by invoking it with that reason.
 */
package ui.restaurant_compose

import core.model.DsaReason

internal class ReasonSelected(private val model: DsaUI) : Function1<DsaReason, Unit> {
    override fun invoke(reason: DsaReason) {
        model.reason.invoke(reason)
    }
}
