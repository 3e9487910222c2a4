/*
 * Typed cart hash; two hashes are equal when their strings match.
 */
package model

data class CartHash(val value: String)
