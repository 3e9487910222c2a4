/*
 * Holds a banner's optional image, link and campaign name plus an integer priority.
 */
package model

data class Banner(
    val imageUrl: String?,
    val url: String?,
    val campaignName: String?,
    val priority: Int
)
