/*
 * Bundles products grouped by restaurant with an Update state over BistroError and a pagination
 * hash.
 */
package model

import api.BistroError
import functional.Update

data class FulltextProducts(
                       val update: Update<BistroError>,
                       val items: Map<FulltextRestaurant, List<FulltextProduct>>,
                       val paginationHash: String)
