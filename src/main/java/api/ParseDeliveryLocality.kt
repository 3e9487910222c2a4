package api

import sk.evlenex.bistro.bistroapi.Json

/** Parses a delivery locality from JSON. */
object ParseDeliveryLocality: (Json) -> model.DeliveryLocality {
    /**
     * Delegates to parseDeliveryLocality so it fits where a (Json) -> DeliveryLocality is
     * expected.
     */
    override fun invoke(json: Json): model.DeliveryLocality = parseDeliveryLocality(json)
}
