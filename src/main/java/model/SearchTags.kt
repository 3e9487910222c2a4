/*
 * Pairs a tag name with its type; either may be null.
 */
package model

data class SearchTags(
    val name: String?,
    val type: SearchTagsType?,
)
