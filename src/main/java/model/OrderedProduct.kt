/*
 * One line of a placed order: name, attributes, note, price and quantity.
 */
package model

data class OrderedProduct(
    val product_name: String,
    val product_attributes: String,
    val note: String,
    val price: Money,
    val quantity: Int,
)
