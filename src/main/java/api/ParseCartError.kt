/*
 * Maps one cart error JSON object onto a CartError, reading code as an integer.
 */
package api

import model.CartError
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getInt
import sk.evlenex.bistro.bistroapi.getNullString

/** Parses a cart error; missing title and message become empty strings. */
object ParseCartError: (Json) -> CartError {
    override fun invoke(it: Json): CartError {
        val title: String = it.get("title").getNullString() ?: ""
        val message: String = it.get("message").getNullString() ?: ""
        // Arguments go in the order code, data, title, message, and only data is passed through as
        // a nullable string.
        return CartError(it.get("code").getInt(), it.get("data").getNullString(), title, message)
    }
}
