/*
 * Rebuilds the product list under a restaurant header: each call clears the container and then
 * adds one row per product, in list order.
 */
package ui

import android.view.View
import java.util.Date
import model.FulltextProduct
import model.MerchandiseType
import model.RestaurantId
import model.SearchFilter
import model.SearchResults
import sk.evlenex.bistro.databinding.ProductsNewBinding

class ProductItemWithHeaderRefresh(private val binding: ProductsNewBinding, private val products: List<FulltextProduct>, private val parent: View,
                                   private val restaurantId: RestaurantId, private val canPreorder: Boolean, private val isOpen: Boolean,
                                   private val opensAt: Date?, private val deliveryStart: Date?, private val restaurantName: String, private val cart: List<Any>,
                                   private val filter: SearchFilter, private val opener: SearchResults, private val merchandiseType: MerchandiseType) : (View) -> Unit {
    override fun invoke(view: View) {
        // Clearing first stops repeated refreshes from stacking duplicate rows, and an empty
        // products list leaves the container empty.
        binding.productProducts.removeAllViews()
        for (product in products) {
            // The clicked view is ignored; each row is built from parent and the captured
            // restaurant data, with merchandiseType passed by name.
            binding.productProducts.addView(productItem(parent, restaurantId, canPreorder, isOpen, opensAt, deliveryStart,
                    restaurantName, product, cart, filter, opener, merchandiseType = merchandiseType))
        }
    }
}
