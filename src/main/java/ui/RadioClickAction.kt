/*
 * Handles a tap on one radio option inside an additions category, keeping the shared toolbar
 * price, the category's selection map and the unselected-required list in step with the buttons.
 * Picking an unchecked option records it, drops its category from the unselected-required list,
 * adds its price times the food quantity, and unchecks every other option, subtracting the price
 * of any that were checked. Tapping a checked option clears it only when the category is optional;
 * for a required category only the refresh happens. Each tap ends by pushing a new refresh value.
 */
package ui

import common.color
import common.visibleIf
import kotlin.random.Random
import model.Addition
import model.AdditionsCategory
import model.CartItem
import shared.updateFlow
import shared.updateFlowValue
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.AdditionsItemRadioButtonBinding
import sk.evlenex.bistro.databinding.AdditionsItemRadioButtonGroupBinding
import sk.evlenex.bistro.databinding.RestaurantAdditionsBinding

internal class RadioClickAction(
    private val selectedView: AdditionsItemRadioButtonBinding,
    private val selectedRadios: HashMap<Long, Addition>,
    private val additionsCategory: AdditionsCategory,
    private val addition: Addition,
    private val groupBinding: AdditionsItemRadioButtonGroupBinding,
    private val cartItem: CartItem?,
    private val views: List<Pair<Addition, AdditionsItemRadioButtonBinding>>,
    private val radioButtons: RestaurantAdditionsBinding,
) : () -> Unit {
    override fun invoke() {
        // True when the tapped button is currently unchecked, so the tap selects it.
        val selecting = selectedView.additionRadioButton.isChecked.not()
        if (selecting) {
            // User has marked option
            selectedRadios[additionsCategory.categoryId] = addition
            groupBinding.additionsActivity.unselectedRequired.updateFlow(
                RemoveCategoryFilter(additionsCategory)
            )
            // Adds quantity times price of the option just stored; a null cart item counts as
            // quantity 1 and a missing price as 0.0, e.g. quantity 2 at 1.50 adds 3.0.
            groupBinding.additionsActivity.toolbarPrice = groupBinding.additionsActivity.toolbarPrice + (cartItem?.food?.quantity ?: 1) * (selectedRadios[additionsCategory.categoryId]?.price?.value?.toDouble() ?: 0.0)
            // Uncheck the other options, subtracting the price of any that were checked
            views.filter { view -> view.second != selectedView }.forEach { alternative ->
                if (alternative.second.additionRadioButton.isChecked) {
                    // Prices of the other checked options are looked up in the category items by
                    // id_attribute, not taken from selectedRadios, which already holds the new
                    // option.
                    groupBinding.additionsActivity.toolbarPrice = groupBinding.additionsActivity.toolbarPrice - (cartItem?.food?.quantity ?: 1) * (additionsCategory.items.find { additionsCategoryItem ->
                        additionsCategoryItem.id_attribute == alternative.first.id_attribute
                    }?.price?.value?.toDouble() ?: 0.0)
                }
                alternative.second.additionRadioButton.isChecked = false
            }
            radioButtons.additionsPrice.text = groupBinding.additionsActivity.toolbarPrice.eur
        } else if (!additionsCategory.required) {
                selectedView.additionRadioSelectedStripe.visibleIf(selecting)
                selectedView.additionRadioRoot.setBackgroundColor(
                    if (selecting) groupBinding.root.color(
                        R.color.background
                    ) else groupBinding.root.color(R.color.white)
                )
                groupBinding.additionsActivity.unselectedRequired.updateFlow(
                    RemoveCategoryFilterAlt(additionsCategory)
                )
                // Subtracts the stored selection's price before the entry is removed on the next
                // line; removing first would subtract 0.0.
                groupBinding.additionsActivity.toolbarPrice = groupBinding.additionsActivity.toolbarPrice - (cartItem?.food?.quantity ?: 1) * (selectedRadios[additionsCategory.categoryId]?.price?.value?.toDouble() ?: 0.0)
                selectedRadios.remove(additionsCategory.categoryId)
                views.filter { view -> view.second != selectedView }.forEach { alternative ->
                    if (alternative.second.additionRadioButton.isChecked) {
                        groupBinding.additionsActivity.toolbarPrice = groupBinding.additionsActivity.toolbarPrice - (cartItem?.food?.quantity ?: 1) * (additionsCategory.items.find { additionsCategoryItem ->
                            additionsCategoryItem.id_attribute == alternative.first.id_attribute
                        }?.price?.value?.toDouble() ?: 0.0)
                    }
                    alternative.second.additionRadioButton.isChecked = false
                }
                radioButtons.additionsPrice.text = groupBinding.additionsActivity.toolbarPrice.eur
        }
        // A random value is pushed so the refresh flow most likely gets a value different from its
        // last one.
        groupBinding.additionsActivity.refresh.updateFlowValue(Random.nextInt())
    }
}
