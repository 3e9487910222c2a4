/*
 * Reads the value as an Int and substitutes 0 when nullInt yields null.
 */
package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.nullInt

internal object MenuPositionParser : (Json) -> Int {
    override fun invoke(it: Json): Int {
        return it.nullInt ?: 0
    }
}
