package ui

import android.view.LayoutInflater
import android.view.View
import app.state
import com.google.android.material.textview.MaterialTextView
import common.debounceClick
import common.string
import common.visibleIf
import java.util.Date
import model.AgeConfirmedState
import model.CartItem
import model.FulltextProduct
import model.MerchandiseType
import model.RestaurantId
import model.SearchFilter
import model.SearchResults
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RestaurantProductBinding
import ui.common.load
import ui.order.ConfirmAgeScreen
import ui.order.plus18PolicyDialog

/**
 * One product row under a restaurant in the search results; products already in the cart are
 * marked. A tap asks for the 18+ confirmation when the product needs it, then ProductItemAction
 * opens the restaurant.
 */
fun productItem(parent: View, restaurantId: RestaurantId, canPreorder: Boolean, isOpen: Boolean, opensAt: Date?, deliveryStart: Date?,
                restaurantName: String, product: FulltextProduct, cart: List<Any>, filter: SearchFilter, opener: SearchResults,
                merchandiseType: MerchandiseType): View =
    RestaurantProductBinding.inflate(LayoutInflater.from(parent.context)).apply {
        productDetailProductName.addView(MaterialTextView(root.context).apply { text = product.name })
        productDetailDescription.text = product.description
        productDetailPrice.text = product.price.eur
        productDetailDeposit.visibleIf(product.depositPrice != null)
        product.depositPrice?.let { productDetailDeposit.text = root.context.string(R.string.upsell_product_deposit, it) }
        product.imageBig?.let { productDetailProductImage.load(it) }
        selectIndicator.visibleIf(cart.any { (it as? CartItem)?.food?.id == product.id })
        val action = ProductItemAction(restaurantId, canPreorder, opensAt, product, root, opener, restaurantName,
            merchandiseType, isOpen, deliveryStart, this)
        root.debounceClick {
            root.plus18PolicyDialog(
                confirmAgeScreen = ConfirmAgeScreen.Restaurants,
                cartExists = state.value().order?.cart != null,
                ageConfirmed = state.value().ageConfirmedLocally || state.value().order?.cart?.ageConfirmed == AgeConfirmedState.Confirmed,
                productAgeRestricted = product.ageRestricted,
                continueWithoutDialog = ProductItemActionTrue(action),
                onPositive = ProductItemActionTrue(action),
            )
        }
    }.root
