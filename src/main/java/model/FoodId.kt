/*
 * Wraps a Long so food identifiers get their own type with value equality.
 */
package model

data class FoodId(val value: Long)
