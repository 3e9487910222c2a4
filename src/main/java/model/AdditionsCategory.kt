/*
 * Groups additions under one category, with multi-select and required flags plus a nullable limit
 * and count.
 */
package model

data class AdditionsCategory(
    val categoryId: Long,
    val name: String,
    val hasMultiSelect: Boolean,
    val required: Boolean,
    val attribute_limit: Int?,
    val attributes_count: Int?,
    val items: List<Addition>
)
