/*
 * Builds a list update that drops every entry equal to the given additions category.
 */
package ui

import model.AdditionsCategory

internal class RemoveCategoryFilter(
    private val additionsCategory: AdditionsCategory
) : (List<AdditionsCategory>) -> List<AdditionsCategory> {
    override fun invoke(updateFlow: List<AdditionsCategory>) =
        updateFlow.filterNot { it == additionsCategory }
}
