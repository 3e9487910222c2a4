/*
 * Maps one grocery category JSON object to a Category and attaches the subcategories that
 * parseCategories reads from the same object.
 */
package api

import model.Category
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getLong
import sk.evlenex.bistro.bistroapi.getNullString
import sk.evlenex.bistro.bistroapi.getString

/** Extracts a category, with its subcategories, from a grocery category tree. */
object ParseGroceryCategory: (Json) -> Category {
    override fun invoke(it: Json): Category {
        val id: Long = it.get("id").getLong()
        val name: String = it.get("categoryName").getString()
        val minOrderText: String? = it.get("min_order_text").getNullString()
        val cuisine: String = it.get("cuisineSefName").getString()
        val sefName: String = it.get("categorySefName").getString()
        // Subcategories are parsed from this same node with the "cuisineSefName" key, which
        // matches the cuisine field read above.
        val list = parseCategories(it, "cuisineSefName")
        return Category(id, name, cuisine, sefName, minOrderText, list)
    }
}
