/*
 * Renders each GPS location state on the locality picker card: a spinner while loading, the found
 * place name, or an error title plus a dialog leading to manual entry.
 */
package ui.restaurant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.send
import common.dialog
import common.goneIf
import common.setString
import common.string
import common.visible
import core.Msg
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.LocalityPickerBinding

internal class LocalityPickerGpsState(
    private val binding: LocalityPickerBinding,
    private val layout: CoordinatorLayout
) : (LocationType) -> Unit {
    override fun invoke(l: LocationType) {
        with(binding) {
            // The spinner shows only during Loading, while the text view is made visible in every
            // state.
            localityButtons.localityPickerCardGpsProgress.goneIf(l != LocationType.Loading)
            localityButtons.localityPickerCardGpsText.visible()
            when (l) {
                is LocationType.LocationName -> {
                    // A resolved name first requests locality suggestions, then shows on the card.
                    send(Msg.LoadLocalitySuggestions(l.data))
                    localityButtons.localityPickerCardGpsText.setString(l.data)
                }
                is LocationType.Loading -> Unit
                else -> {
                    // Every GPS failure shows its title and offers manual locality entry
                    val title = when (l) {
                        is LocationType.LocationDisabled -> layout.string(R.string.location_picker_gps_permissions)
                        is LocationType.NotAvailable -> layout.string(R.string.gps_location_error)
                        is LocationType.Timeout -> layout.string(R.string.location_picker_gps_timeout_title)
                        is LocationType.LocationName, is LocationType.Loading -> ""
                    }
                    // The card text takes the same title the dialog shows.
                    this.localityButtons.localityPickerCardGpsText.setString(title)
                    // The dialog is not cancelable, so its positive button, which runs
                    // LocalityPickerTimeoutDismiss, closes it; every failure uses the timeout
                    // message and button text.
                    layout.context.dialog(
                        title,
                        layout.string(R.string.location_picker_gps_timeout_message),
                        positiveText = layout.string(R.string.location_picker_gps_timeout_positive),
                        cancelable = false,
                        onPositive = LocalityPickerTimeoutDismiss(this)
                    )
                }
            }
        }
    }
}
