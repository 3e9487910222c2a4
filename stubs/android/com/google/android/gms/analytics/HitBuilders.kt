// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), whose implementation
// is not served and whose service is shut down. Plain stand-in, not the maker's code: only the members this
// app calls.
package com.google.android.gms.analytics

import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction

class HitBuilders {

    open class HitBuilder<T : HitBuilder<T>> {
        private val params = LinkedHashMap<String, String>()

        @Suppress("UNCHECKED_CAST")
        fun set(name: String, value: String?): T {
            if (value != null) params[name] = value
            return this as T
        }

        fun build(): Map<String, String> = params.toMap()
    }

    class ScreenViewBuilder : HitBuilder<ScreenViewBuilder>() {
        fun setCampaignParamsFromUrl(utmParams: String): ScreenViewBuilder = set("campaign", utmParams)

        fun setProductAction(action: ProductAction): ScreenViewBuilder = set("productAction", action.action)

        fun addProduct(product: Product): ScreenViewBuilder = this
    }

    class EventBuilder : HitBuilder<EventBuilder>() {
        fun setCategory(category: String): EventBuilder = set("category", category)

        fun setAction(action: String): EventBuilder = set("action", action)

        fun setLabel(label: String): EventBuilder = set("label", label)

        fun setValue(value: Long): EventBuilder = set("value", value.toString())
    }
}
