/*
 * Stores the chosen product in the DSA model, then closes search by setting isSearch to false.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState
import core.model.DsaProduct

internal fun selectProduct(model: DsaUI, isSearch: MutableState<Boolean>, product: DsaProduct) {
    model.product(product)
    isSearch.value = false
}
