/*
 * Reads the JSON value itself as an Int, so it can be passed as a parser function.
 */
package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.int

internal object JsonIntGetter : (Json) -> Int {
    override fun invoke(it: Json): Int {
        return it.int
    }
}
