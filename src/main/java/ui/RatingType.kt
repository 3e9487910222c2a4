/*
 * Separates adding a new rating from editing an existing one.
 */
package ui

enum class RatingType { NEW_RATING, EDIT_RATING }
