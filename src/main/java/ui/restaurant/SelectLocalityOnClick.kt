/*
 * On click, when the current location type is a resolved name, selects the first loaded locality;
 * localities must then be Content, and an empty list selects nothing.
 */
package ui.restaurant

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import functional.State
import model.DeliveryLocality

class SelectLocalityOnClick(
    private val localities: State<*, List<DeliveryLocality>>,
    private val layout: CoordinatorLayout
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (locationType.value() is LocationType.LocationName) {
            (localities as State.Content).value.firstOrNull()?.let { layout.selectLocality(it) }
        }
    }
}
