package api

import model.CartError
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getInt
import sk.evlenex.bistro.bistroapi.getNullString

/** Parses a cart error for the only-age-confirmed flow; missing title and message become empty strings. */
object ParseCartOnlyAgeConfirmedError: (Json) -> CartError {
    /**
     * The body matches ParseCartError exactly, but edits to one do not reach the other.
     */
    override fun invoke(it: Json): CartError {
        val title: String = it.get("title").getNullString() ?: ""
        val message: String = it.get("message").getNullString() ?: ""
        return CartError(it.get("code").getInt(), it.get("data").getNullString(), title, message)
    }
}
