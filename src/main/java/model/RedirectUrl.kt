/*
 * Wraps a single redirect string in its own type.
 */
package model

data class RedirectUrl(val redirect: String)
