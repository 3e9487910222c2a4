/*
 * Update function that ignores the current category list and returns the fixed one.
 */
package ui

import model.AdditionsCategory

private class ConstantListUpdate(private val list: List<AdditionsCategory>) : (List<AdditionsCategory>) -> List<AdditionsCategory> {
    override fun invoke(current: List<AdditionsCategory>): List<AdditionsCategory> = list

}
