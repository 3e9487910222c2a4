/*
 * Returns the input list minus each category equal to the one given, keeping order.
 */
package ui

import model.AdditionsCategory

internal class RemoveCategoryFilterAlt(
    private val additionsCategory: AdditionsCategory
) : (List<AdditionsCategory>) -> List<AdditionsCategory> {
    override fun invoke(updateFlow: List<AdditionsCategory>) =
        updateFlow.filterNot { it == additionsCategory }
}
