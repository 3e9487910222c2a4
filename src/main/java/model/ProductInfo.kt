/*
 * Groups labeled info rows with an optional image string for one product.
 */
package model

data class ProductInfo(
    val info: List<ProductInfoRow>,
    val image: String?
)
