/*
 * Wraps a list of upsell cuisines in one immutable value, with no ordering or uniqueness rule
 * enforced.
 */
package model

data class UpsellCuisines(
    val cuisines: List<UpsellCuisine>,
)
