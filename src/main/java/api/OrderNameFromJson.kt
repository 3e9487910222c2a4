/*
 * Extracts the name string from an order Json object and can be used as a mapping function.
 */
package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.string

/**
 * Converts [Json] to [String]
 */
internal object OrderNameFromJson : (Json) -> String {
    override fun invoke(it: Json): String {
        return it.get("name").string
    }

}
