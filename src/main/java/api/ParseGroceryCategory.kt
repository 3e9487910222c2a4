package api

import model.Category
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getLong
import sk.evlenex.bistro.bistroapi.getNullString
import sk.evlenex.bistro.bistroapi.getString

/** Extracts a category, with its subcategories, from a grocery category tree. */
object ParseGroceryCategory: (Json) -> Category {
    /**
     * Unlike ParseCategory, the cuisine key here is fixed, and subcategories are attached.
     */
    override fun invoke(it: Json): Category {
        val id: Long = getLong(get(it, "id"))
        val name: String = getString(get(it, "categoryName"))
        val minOrderText: String? = getNullString(get(it, "min_order_text"))
        val cuisine: String = getString(get(it, "cuisineSefName"))
        val sefName: String = getString(get(it, "categorySefName"))
        // Subcategories are read from this same node using the "cuisineSefName" key read above.
        val list = parseCategories(it, "cuisineSefName")
        return Category(id, name, cuisine, sefName, minOrderText, list)
    }
}
