// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), whose implementation
// is not served and whose service is shut down. Plain stand-in, not the maker's code: only the members this
// app calls.
package com.google.android.gms.analytics.ecommerce

class Product {
    fun setId(id: String): Product = this

    fun setName(name: String): Product = this

    fun setCategory(category: String): Product = this

    fun setPrice(price: Double): Product = this

    fun setQuantity(quantity: Int): Product = this
}

class ProductAction(val action: String) {
    fun setTransactionId(transactionId: String): ProductAction = this

    fun setTransactionAffiliation(affiliation: String): ProductAction = this

    fun setTransactionRevenue(revenue: Double): ProductAction = this

    fun setTransactionTax(tax: Double): ProductAction = this

    fun setTransactionShipping(shipping: Double): ProductAction = this

    companion object {
        const val ACTION_PURCHASE = "purchase"
    }
}
