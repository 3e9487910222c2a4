/*
 * Wraps a nullable map of string pairs; a null map is distinct from an empty one.
 */
package app

data class RemoteMessageData(val data: Map<String, String>?)
