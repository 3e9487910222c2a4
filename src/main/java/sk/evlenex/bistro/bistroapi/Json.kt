/*
 * Declares an empty sealed class with no subclasses or members.
 */
package sk.evlenex.bistro.bistroapi

sealed class Json {

}
