/*
 * Function object turning a Json value into a Boolean through the bool extension.
 */
package core

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.bool

object BoolGetter: (Json) -> Boolean {
    override fun invoke(json: Json): Boolean {
        return json.bool
    }
}
