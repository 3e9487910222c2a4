/*
 * Wraps a single Long in its own type, with equality based on that value.
 */
package model

data class ResponseId(val value: Long)
