/*
 * Reads the JSON value itself as a String, so it can be passed as a parser function.
 */
package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.string

internal object JsonStringParser : (Json) -> String {
    override fun invoke(it: Json): String {
        return it.string
    }
}
