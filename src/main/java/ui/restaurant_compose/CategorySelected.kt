/*
 * Forwards a picked category into the model's category holder by invoking it with that category.
 */
package ui.restaurant_compose

import core.model.DsaCategory

internal class CategorySelected(private val model: DsaUI) : Function1<DsaCategory, Unit> {
    override fun invoke(category: DsaCategory) {
        model.category.invoke(category)
    }
}
