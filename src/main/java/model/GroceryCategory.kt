/*
 * Grocery category tree node with emptiness and membership checks.
 */
package model

data class GroceryCategory(
    val categoryID: Long,
    val parentCategory: Long?,
    val categoryName: String,
    val items: List<SelectableFood.Grocery>,
    val subCategories: List<GroceryCategory> = emptyList(),
) {
    /**
     * True only when no items exist here or in any nested subcategory.
     */
    val isEmpty: Boolean get() = items.isEmpty() && subCategories.all { it.isEmpty }

    /**
     * Matches this node only if it has items; otherwise searches the ids that crawl yields from
     * subcategories with items.
     */
    fun containsIn(categoryId: Long): Boolean =
        if (items.isNotEmpty() && categoryID == categoryId) true
        else subCategories.crawl { if (it.items.isNotEmpty()) it.categoryID else null }.contains(categoryId)
}
