/*
 * Update function that returns the unselected list without any entry equal to the category, and
 * the same entries when none matches.
 */
package ui

import model.AdditionsCategory

internal class RemoveCategoryUpdate(private val additionsCategory: AdditionsCategory): (List<AdditionsCategory>) -> List<AdditionsCategory> {
    override fun invoke(unselected: List<AdditionsCategory>): List<AdditionsCategory> = unselected.filter { it != additionsCategory }
}
