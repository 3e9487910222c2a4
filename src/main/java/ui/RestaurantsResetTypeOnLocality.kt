/*
 * When given a delivery locality, resets the fulltext search type on the home binding; the
 * locality itself is unused.
 */
package ui

import model.DeliveryLocality
import sk.evlenex.bistro.databinding.HomeBistroBinding

internal class RestaurantsResetTypeOnLocality(private val binding: HomeBistroBinding) : ((DeliveryLocality) -> Unit) {
    override fun invoke(it: DeliveryLocality) = binding.resetTypeOfFulltextType()
}
