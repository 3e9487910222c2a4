/*
 * Function object reading the totalShops entry of a Json value as an Int.
 */
package core

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullInt

object TotalShopsCount: (Json) -> Int {
    override fun invoke(json: Json): Int {
        // Falls back to 0 whenever nullInt yields null.
        return json["totalShops"].nullInt ?: 0
    }
}
