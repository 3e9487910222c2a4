package api

import sk.evlenex.bistro.bistroapi.Json

/** Parses a message item from JSON. */
object ParseMessage: (Json) -> model.MessageItem {
    /**
     * Delegates to parseMessage so it can be passed as a function value.
     */
    override fun invoke(json: Json): model.MessageItem = parseMessage(json)
}
