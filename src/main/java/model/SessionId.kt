/*
 * Typed session id string; equality compares the wrapped value only.
 */
package model

data class SessionId(val value: String)
