/*
 * Click handler for one checkbox addition. Called with no arguments, it reads the category's
 * current selection from the shared selectedCheck map and writes back a new array with this
 * addition added or removed. It then moves the activity's toolbarPrice by the addition's price and
 * refreshes the price label and the row's stripe.
 */
package ui

import common.visibleIf
import model.Addition
import model.AdditionsCategory
import model.CartItem
import model.MerchandiseType
import sk.evlenex.bistro.databinding.AdditionsItemCheckBoxBinding
import sk.evlenex.bistro.databinding.RestaurantAdditionsBinding

/**
 * Toggles one checkbox addition in its category's selection (keyed by categoryId) and keeps the
 * toolbar price in step. A category already holding attribute_limit items shows maxDialog instead.
 */
class MultiSelectClickAction(
    private val checkBoxBinding: AdditionsItemCheckBoxBinding,
    private val addition: Addition,
    private val selectedCheck: MutableMap<Long, Array<Addition>?>,
    private val additionsCategory: AdditionsCategory,
    private val multiSelectBinding: RestaurantAdditionsBinding,
    private val merchandiseType: MerchandiseType,
    private val cartItem: CartItem?,
) : () -> Unit {
    override fun invoke() {
        // A missing or null entry counts as an empty selection; copying to a list means the stored
        // array is replaced, not mutated.
        val selected = selectedCheck[additionsCategory.categoryId].orEmpty().toList()
        // Example: an addition costing 1.50 on a cart item of quantity 2 moves the price by 3.0;
        // without a cartItem the quantity is 1.
        val price = (cartItem?.food?.quantity ?: 1) * addition.price.value.toDouble()
        // Additions are matched by id_attribute, not by object equality.
        val isSelected = selected.any { it.id_attribute == addition.id_attribute }
        val limit = additionsCategory.attribute_limit
        // A null or zero limit means unlimited. Removing is never blocked: with limit 2 and two
        // selected, tapping a third shows maxDialog, while tapping one of the two removes it.
        if (!isSelected && limit != null && limit > 0 && selected.size >= limit) {
            multiSelectBinding.maxDialog(limit, false, merchandiseType)
            return
        }
        selectedCheck[additionsCategory.categoryId] =
            if (isSelected) selected.filter { it.id_attribute != addition.id_attribute }.toTypedArray()
            else (selected + addition).toTypedArray()
        with(multiSelectBinding.additionsActivity) {
            // The same amount is added and later subtracted, so toggling twice restores the price
            // as long as the quantity is unchanged.
            toolbarPrice += if (isSelected) -price else price
            multiSelectBinding.additionsPrice.text = toolbarPrice.eur
        }
        // The stripe appears when the addition has just been selected and hides when it has been
        // removed.
        checkBoxBinding.additionSelectedStripe.visibleIf(!isSelected)
    }
}
