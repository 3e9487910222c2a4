/*
 * Bundles Long-keyed grocery lists with the page markers for moving forward and back.
 */
package ui.restaurant_compose

import gr.NextPage
import model.SelectableFood

data class GroceriesDualPage(
    val groceries: Map<Long, List<SelectableFood.Grocery>>,
    val nextPage: NextPage,
    val prevPage: NextPage
)
