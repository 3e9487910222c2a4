/*
 * Reads a Json node as a plain long through the library's long extension.
 */
package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.long

internal object AlreadyOrderedFoodIdFromJson {
    fun get(json: Json) = json.long
}
