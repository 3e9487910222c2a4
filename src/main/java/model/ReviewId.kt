/*
 * Typed review id wrapping a Long; equality compares the number.
 */
package model

data class ReviewId(val value: Long)
