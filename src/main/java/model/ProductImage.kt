/*
 * Wraps an image URL, marking it as a real image or a placeholder.
 */
package model

sealed class ProductImage(val url: String) {
    class Image(url: String): ProductImage(url)
    class Placeholder(url: String): ProductImage(url)
}
