/*
 * Bundles an order edit: comment, integer delivery and grade values, and products.
 */
package model

data class OrderEdit(
    val comment: String,
    val deliveryStatus: Int,
    val deliveryTime: Int,
    val deliveryGrade: Int,
    val foodGrade: Int,
    val products: List<OrderEditProduct>
)
