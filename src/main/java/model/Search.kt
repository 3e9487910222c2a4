/*
 * Data class pairing a query string with its SearchType.
 */
package model

data class Search(
    val query: String,
    val type: SearchType
)
