/*
 * Function object yielding the DeliveryLocality list that parseDeliveryLocalities builds from the
 * given Json, unchanged.
 */
package core

import api.parseDeliveryLocalities
import model.DeliveryLocality
import sk.evlenex.bistro.bistroapi.Json

object SearchLocalitiesParser: (Json) -> List<DeliveryLocality> {
    override fun invoke(json: Json): List<DeliveryLocality> {
        return parseDeliveryLocalities(json)
    }
}
