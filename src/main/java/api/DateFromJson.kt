/*
 * Reads a Json node through its date extension property.
 */
package api

import sk.evlenex.bistro.bistroapi.Json

internal object DateFromJson {
    fun get(json: Json) = json.date
}
