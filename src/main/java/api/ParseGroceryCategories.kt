package api

import model.Category
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.mapItems

/** Parses the top-level list of grocery categories. */
object ParseGroceryCategories: (Json) -> List<Category> {
    /**
     * Maps items with ParseGroceryCategory, so each result carries its subcategories.
     */
    override fun invoke(j: Json): List<Category> = j.mapItems(ParseGroceryCategory)
}
