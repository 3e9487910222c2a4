/*
 * Data class grouping a list of integer positions with one Banner.
 */
package model

data class SearchBanner(
    val position: List<Int>,
    val banners: Banner
)
