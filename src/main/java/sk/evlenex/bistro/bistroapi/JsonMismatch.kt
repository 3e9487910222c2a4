/*
 * Thrown when a JSON value cannot be read as the requested type.
 */
package sk.evlenex.bistro.bistroapi

class JsonMismatch(message: String) : RuntimeException(message)
