/*
 * Maps one category JSON object to a Category, and the constructor supplies the field name for the
 * cuisine, so one parser class can read payloads that label cuisine differently.
 */
package api

import model.Category
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getLong
import sk.evlenex.bistro.bistroapi.getNullString
import sk.evlenex.bistro.bistroapi.getString

/** Extracts a category, reading the cuisine from the given key. */
internal class ParseCategory(private val cuisineSefKey: String): (Json) -> Category {
    override fun invoke(it: Json): Category {
        val id: Long = it.get("id").getLong()
        val name: String = it.get("categoryName").getString()
        val minOrderText: String? = it.get("min_order_text").getNullString()
        // The key comes from the constructor, so a parser built with "cuisineSefName" reads that
        // field here.
        val cuisine: String = it.get(cuisineSefKey).getString()
        val sefName: String = it.get("categorySefName").getString()
        return Category(id, name, cuisine, sefName, minOrderText)
    }
}
