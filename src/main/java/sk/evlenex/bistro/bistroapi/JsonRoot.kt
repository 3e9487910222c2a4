/*
 * Wraps a concrete Gson element; getElement returns it and key paths stop here.
 */
package sk.evlenex.bistro.bistroapi

import com.google.gson.JsonElement

data class JsonRoot(val element: JsonElement) : Json()
