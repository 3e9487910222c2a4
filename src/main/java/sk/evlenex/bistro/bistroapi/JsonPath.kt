/*
 * A key lookup on a parent Json, resolved only when getElement runs.
 */
package sk.evlenex.bistro.bistroapi

data class JsonPath(val parent: Json, val key: String) : Json()
