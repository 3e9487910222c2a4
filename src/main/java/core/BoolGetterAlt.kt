/*
 * Function object reading a Json value as a Boolean through the bool extension.
 */
package core

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.bool

object BoolGetterAlt: (Json) -> Boolean {
    override fun invoke(json: Json): Boolean {
        return json.bool
    }
}
