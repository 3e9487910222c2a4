/*
 * Wraps the list of addition categories as a single value.
 */
package model

data class Additions(val items: List<AdditionsCategory>)
