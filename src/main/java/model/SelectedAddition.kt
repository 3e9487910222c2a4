/*
 * Models an addition choice as a count per addition, a pending selection, or none.
 */
package model

sealed class SelectedAddition {
    data class Additions(
        val additions: Map<Addition, Int>
    ) : SelectedAddition()

    object NeedToSelect : SelectedAddition()
    object Nothing : SelectedAddition()
}
