/*
 * Wraps toFullTextProduct as a (Json) -> FulltextProduct parser object.
 */
package api

import model.FulltextProduct
import sk.evlenex.bistro.bistroapi.Json

internal object FulltextProductParser : (Json) -> FulltextProduct {
    override fun invoke(it: Json): FulltextProduct {
        return toFullTextProduct(it)
    }
}
