package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getInt
import sk.evlenex.bistro.bistroapi.getNullString

/** Extracts a type and optional message from a cart response payload. */
object ParseCartTypeMessage: (Json) -> Pair<Int, String?> {
    /**
     * The message stays nullable here, unlike ParseCartError, which turns a null message into "".
     */
    override fun invoke(it: Json): Pair<Int, String?> =
        it.get("type").getInt() to it.get("message").getNullString()
}
