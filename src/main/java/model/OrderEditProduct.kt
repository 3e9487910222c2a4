/*
 * Immutable record holding a product id, a name and an integer grade.
 */
package model

data class OrderEditProduct(
    val idProduct: Long,
    val name: String,
    val grade: Int
)
