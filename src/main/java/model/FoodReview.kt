/*
 * Pairs a name with a Float grade and, as a data class, compares by both.
 */
package model

data class FoodReview(val name: String, val grade: Float)
