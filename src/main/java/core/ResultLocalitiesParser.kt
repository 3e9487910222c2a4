/*
 * Function object passing the given Json to parseDeliveryLocalities and returning its
 * DeliveryLocality list as is.
 */
package core

import api.parseDeliveryLocalities
import model.DeliveryLocality
import sk.evlenex.bistro.bistroapi.Json

object ResultLocalitiesParser: (Json) -> List<DeliveryLocality> {
    override fun invoke(json: Json): List<DeliveryLocality> {
        return parseDeliveryLocalities(json)
    }
}
