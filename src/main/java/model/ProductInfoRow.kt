/*
 * One label-and-text pair forming a single row of product info.
 */
package model

data class ProductInfoRow(
    val label: String,
    val text: String,
)
