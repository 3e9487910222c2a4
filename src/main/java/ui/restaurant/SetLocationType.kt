/*
 * Publishes each given location type to the shared locationType flow.
 */
package ui.restaurant

import shared.updateFlowValue

internal object SetLocationType : (LocationType) -> Unit {
    override fun invoke(type: LocationType) {
        locationType.updateFlowValue(type)
    }
}
