/*
 * Function object passing the given Json to parseDeliveryLocality and returning the single
 * DeliveryLocality it builds.
 */
package core

import api.parseDeliveryLocality
import model.DeliveryLocality
import sk.evlenex.bistro.bistroapi.Json

object ResultLocalityParser: (Json) -> DeliveryLocality {
    override fun invoke(json: Json): DeliveryLocality {
        return parseDeliveryLocality(json)
    }
}
