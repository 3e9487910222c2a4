/*
 * Immutable cuisine grouping of upsell products with texts and an image; isHide stays true unless
 * a caller passes false.
 */
package model

data class UpsellCuisine(
    val products: List<UpsellProduct>,
    val name: String?,
    val selected: Boolean,
    val texts: UpsellTexts,
    val sefName: String,
    val isHide: Boolean = true,
    val image: String
)
