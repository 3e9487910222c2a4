/*
 * A no-argument callback that calls startDsaDetail with the PRODUCT reference type, the stored
 * restaurant id and null.
 */
package ui.restaurant_compose

import android.content.Context
import core.model.DsaRefType
import model.RestaurantId

class OpenDsaDetail(
    private val context: Context,
    private val id: RestaurantId,
) : () -> Unit {
    override fun invoke() {
        context.startDsaDetail(
            dsaRefType = DsaRefType.PRODUCT,
            id, null
        )
    }
}
