/*
 * Of these menu kinds, only Normal carries a name; the other three are singletons.
 */
package model

sealed class MenuType {
    data class Normal(val name: String) : MenuType()

    object Bestseller : MenuType()
    object Discounts : MenuType()
    object Favourite : MenuType()
}
