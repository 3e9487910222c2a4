/*
 * A singleton object with no members or state.
 */
package sk.evlenex.bistro.bistroapi

object JsonNull
