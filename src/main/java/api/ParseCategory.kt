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
        val id: Long = getLong(get(it, "id"))
        val name: String = getString(get(it, "categoryName"))
        val minOrderText: String? = getNullString(get(it, "min_order_text"))
        // Only this field name is set by the caller. Every other key is fixed.
        val cuisine: String = getString(get(it, cuisineSefKey))
        val sefName: String = getString(get(it, "categorySefName"))
        // Argument order differs from read order: cuisine comes before sefName, and minOrderText
        // comes last.
        return Category(id, name, cuisine, sefName, minOrderText)
    }
}
