/*
 * Renders one state of the additions screen from a triple of the load state, the categories still
 * marked unselected, and an integer. Failure shows the retry panel with the error message. Content
 * rebuilds the scroll layout with a header and either check boxes or radio buttons for each
 * category. Loading only updates the dialog and visibility. The selectedCheck and selectedRadios
 * maps are shared with the view builders and click actions, and the first Content state fills them
 * from selectedAdditions while the activity's init flag is set.
 */
package ui

import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import api.BistroError

import common.getMessage
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.visibleIf

import functional.State
import functional.Update

import model.Addition
import model.Additions
import model.AdditionsCategory
import model.AdditionsFood
import model.CartItem
import model.OrderRestaurant

import sk.evlenex.bistro.databinding.RestaurantAdditionsBinding

internal class AdditionsStateHandler(
        private val dialog: AlertDialog,
        private val binding: RestaurantAdditionsBinding,
        private val withLayout: LinearLayout,
        private val restaurant: OrderRestaurant,
        private val food: AdditionsFood,
        private val selectedAdditions: List<Pair<Long, AdditionWithQuantity>>,
        private val selectedCheck: MutableMap<Long, AdditionWithQuantity>,
        private val selectedRadios: HashMap<Long, Addition>,
        private val cartItem: CartItem?
) : (Triple<State<BistroError, Additions>, List<AdditionsCategory>, Int>) -> Unit {
    override fun invoke(triple: Triple<State<BistroError, Additions>, List<AdditionsCategory>, Int>) {
        val state = triple.first
        val unselected = triple.second
        // showBy runs for every state, and the two visibleIf calls keep the add button and the
        // retry panel from showing together; both are hidden while loading.
        dialog.showBy(state)
        binding.addAdditions.visibleIf(state is State.Content)
        binding.additionsRetry.root.visibleIf(state is State.Failure)
        when (state) {
            is State.Failure -> {
                withLayout.invalidProductError(
                        state.value,
                        restaurant,
                        food.id
                )
                // The title is cleared, so the retry panel shows only the error's message text.
                binding.additionsRetry.title.text = ""
                binding.additionsRetry.text.text = state.value.getMessage(withLayout.context)

                if (state.value.shouldShowUnExceptedDialog()) {
                    state.value.showUnExceptedDialog(withLayout.context)
                }
            }
            is State.Content -> {
                val updateState = state.update
                // A Content state can still carry a failed update, which is reported through
                // invalidProductError while the loaded additions stay on screen.
                if (updateState is Update.Error) {
                    withLayout.invalidProductError(
                            updateState.value,
                            restaurant,
                            food.id
                    )
                }
                binding.toolbarTitle.text = food.name
                // A running total of 0.0 counts as unset and is seeded from the food's price; any
                // other value is a total built by earlier clicks and is shown unchanged.
                if (binding.additionsActivity.toolbarPrice != 0.0) {
                    binding.additionsPrice.text = binding.additionsActivity.toolbarPrice.eur
                } else {
                    binding.additionsPrice.text = food.price.eur
                    binding.additionsActivity.toolbarPrice = food.price.value.toDouble()
                }
                // Every Content state rebuilds the list from scratch, and without this clear the
                // views from earlier states would remain and appear twice.
                binding.additionsScrollviewLayout.removeAllViews()

                // On first load, restore the previously selected additions into the check and radio selections
                if (binding.additionsActivity.init) {
                    state.value.also { additions ->
                        additions.items
                                .filter { it.hasMultiSelect }
                                .map { it.items }.flatten()
                                .filter { addition -> selectedAdditions.any { it.second.addition.id_attribute == addition.id_attribute } }
                                .forEach { addition ->
                                    val quantity = selectedAdditions.first { it.first == addition.id_attribute }.second.quantity
                                    // Keeps the quantity stored with the earlier selection, so an
                                    // addition chosen twice comes back with quantity 2.
                                    selectedCheck[addition.id_attribute] = AdditionWithQuantity(addition, quantity)
                                }
                        // Single-select categories hold one Addition per categoryId, so if several
                        // items match, the last one in item order wins.
                        additions.items
                                .filter { !it.hasMultiSelect }
                                .map { categories ->
                                    categories.items
                                            .filter { addition -> selectedAdditions.any { addition.id_attribute == it.first } }
                                            .forEach { addition ->
                                                selectedRadios[categories.categoryId] = addition
                                            }
                                }
                        // Clearing the flag makes the restore run only once, so later states keep
                        // the user's current choices instead of overwriting them.
                        binding.additionsActivity.init = false
                    }
                }

                // Each category adds its header views and then its controls, in category order;
                // the unselected argument tells the builder whether the category is still in the
                // unselected list.
                state.value.items
                        .flatMap { category ->
                            binding.header(category.name, category.attributes_count, category.required) +
                                    if (category.hasMultiSelect) {
                                        binding.multiSelect(
                                                category,
                                                selectedCheck,
                                                unselected.contains(category),
                                                cartItem,
                                                restaurant.merchandiseType
                                        )
                                    } else {
                                        binding.radioButtons(
                                                category,
                                                selectedRadios,
                                                unselected.contains(category),
                                                cartItem
                                        )
                                    }
                        }
                        .forEach { view ->
                            binding.additionsScrollviewLayout.addView(view)
                        }
            }
            // Loading needs nothing beyond the dialog and visibility updates above.
            State.Loading -> Unit
        }
    }

}
