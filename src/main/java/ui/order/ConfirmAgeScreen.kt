/*
 * Enum of six constants, Cart through UpsellingDetail, with no other members.
 */
package ui.order

enum class ConfirmAgeScreen {
    Cart, Checkout, Additions, FootItem, Restaurants, UpsellingDetail
}
