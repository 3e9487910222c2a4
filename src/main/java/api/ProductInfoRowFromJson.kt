/*
 * Turns a Json object into a labelled text row for product information.
 */
package api

import model.ProductInfoRow
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.string

internal object ProductInfoRowFromJson : (Json) -> ProductInfoRow {
    override fun invoke(it: Json): ProductInfoRow {
        // Both label and text use the non-null string accessor and have no default.
        return ProductInfoRow(
            label = it.get("label").string,
            text = it.get("text").string
        )
    }
}
