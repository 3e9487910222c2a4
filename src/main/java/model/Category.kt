/*
 * Holds one category record, whose subcategories nest as further Category values and default to an
 * empty list.
 */
package model

data class Category(
    val id: Long,
    val name: String,
    val cuisine: String,
    val sefName: String,
    val minOrderText: String?,
    val subCategories: List<Category> = emptyList()
)
