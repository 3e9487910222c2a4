/*
 * Handles one tap that adds a unit of an addition in a multi-select category. It checks the
 * category-wide cap first, then the per-item cap, and shows the limit dialog if either is reached.
 * Otherwise it bumps the quantity in the shared selectedCheck map and adds the cost to the
 * activity's running toolbarPrice. Either way it then drops the category from the activity's
 * unselectedRequired flow.
 */
package ui

import analytics.trackEvent

import model.Addition
import model.AdditionsCategory
import model.CartItem
import model.MerchandiseType

import shared.updateFlow

import sk.evlenex.bistro.databinding.AdditionsItemCheckBoxBinding
import sk.evlenex.bistro.databinding.RestaurantAdditionsBinding

internal class AdditionClickAction(
        private val checkBox: AdditionsItemCheckBoxBinding,
        private val addition: Addition,
        private val selectedCheck: MutableMap<Long, AdditionWithQuantity>,
        private val additionsCategory: AdditionsCategory,
        private val categoryBinding: RestaurantAdditionsBinding,
        private val merchandiseType: MerchandiseType,
        private val cartItem: CartItem?
): () -> Unit {
    override fun invoke() {
        checkBox.root.trackEvent("AdditionsAddAddition", addition.name)
        // Keeps the selected entries whose id belongs to this category, and the next line adds up
        // their quantities, so two entries with quantities 2 and 1 give count 3.
        val selectedInCategory = selectedCheck.filterKeys { id ->
            additionsCategory.items.map { it.id_attribute }.contains(id)
        }
        val count = selectedInCategory.toList().sumBy { (_, quantity) -> quantity.quantity }
        val currentQuantity = selectedCheck[addition.id_attribute]?.quantity ?: 0
        val attributesCount = additionsCategory.attributes_count
        // With attributes_count 3 and count 3 the whole category is full; attribute_limit instead
        // caps how many of this single addition may be chosen.
        if (attributesCount != null && count >= attributesCount) {
            categoryBinding.maxDialog(attributesCount, false, merchandiseType)
        } else {
            val attributeLimit = additionsCategory.attribute_limit
            if (attributeLimit != null && currentQuantity >= attributeLimit) {
                categoryBinding.maxDialog(attributeLimit, true, merchandiseType)
            } else {
                selectedCheck[addition.id_attribute] = (selectedCheck[addition.id_attribute]
                        ?: AdditionWithQuantity(addition, 0)).let {
                    it.copy(quantity = it.quantity + 1)
                }
                // Cost scales with the cart item's food quantity, or 1 when there is none, so
                // price 0.50 with quantity 2 adds 1.0.
                checkBox.additionsActivity.toolbarPrice += addition.price.value.toDouble() * (cartItem?.food?.quantity ?: 1)
                categoryBinding.additionsPrice.text = checkBox.additionsActivity.toolbarPrice.eur
                checkBox.renewalsLayout(addition, selectedCheck)
            }
        }
        // Runs even when a limit dialog was shown instead of adding.
        checkBox.additionsActivity.unselectedRequired.updateFlow(
                RemoveCategoryUpdate(additionsCategory)
        )
    }

}
