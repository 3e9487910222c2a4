package api

import sk.evlenex.bistro.bistroapi.Json

/** Parses a Comfort pay card from JSON. */
object ParseComfortPayCard: (Json) -> model.ComfortPayCard {
    /**
     * Delegates to parseComfortCard so it can be passed as a function value.
     */
    override fun invoke(json: Json): model.ComfortPayCard = parseComfortCard(json)
}
