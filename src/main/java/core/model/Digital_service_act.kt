/*
 * Parses Json into DSA categories, reasons and product results, and treats null lists as empty.
 */
package core.model

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.int
import sk.evlenex.bistro.bistroapi.nullList
import sk.evlenex.bistro.bistroapi.string

internal fun parseDsaCategories(json: Json): DsaCategories = DsaCategories(
	json["categories"].nullList.orEmpty().map(::parseDsaCategory),
)

private fun parseDsaCategory(json: Json): DsaCategory = DsaCategory(
	idCategory = json["idCategory"].int,
	name = json["name"].string,
	// unknown ref types fall back to SHOP
	refType = DsaRefType.entries.find { it.value == json["refType"].int } ?: DsaRefType.SHOP,
	reasons = json["reasons"].nullList.orEmpty().map(::parseDsaReason),
)

private fun parseDsaReason(json: Json): DsaReason = DsaReason(
	idReason = ReasonId(json["idReason"].int),
	name = json["name"].string,
)

internal fun parseProductSearchResult(json: Json): ProductSearchResult = ProductSearchResult(
	products = json["products"].nullList.orEmpty().map { json ->
		DsaProduct(
			idProduct = json["idProduct"].int,
			name = json["name"].string,
			image = json["image"]["url"].string,
		)
	}
)

internal fun parseDsaReport(json: Json) {
}
