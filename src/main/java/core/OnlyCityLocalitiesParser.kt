/*
 * Function object returning the DeliveryLocality list that parseDeliveryLocalities builds for the
 * given Json, adding no filtering itself.
 */
package core

import api.parseDeliveryLocalities
import model.DeliveryLocality
import sk.evlenex.bistro.bistroapi.Json

object OnlyCityLocalitiesParser: (Json) -> List<DeliveryLocality> {
    override fun invoke(json: Json): List<DeliveryLocality> {
        return parseDeliveryLocalities(json)
    }
}
