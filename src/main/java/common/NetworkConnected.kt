/*
 * Declares a singleton with no members, so every reference is the same instance.
 */
package common

object NetworkConnected
