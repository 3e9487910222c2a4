/*
 * Rating summary where every score and the count default to zero when omitted.
 */
package model

data class Rating(
    val average: Float = 0f,
    val count: Int = 0,
    val delivery: Float = 0f,
    val food: Float = 0f
)
