/*
 * Cart credit states: None, or Unusable, Unused or Used, each holding Credits.
 */
package model

sealed class CartCredits {
    object None : CartCredits()
    data class Unusable(val credits: Credits) : CartCredits()
    data class Unused(val credits: Credits) : CartCredits()
    data class Used(val credits: Credits) : CartCredits()
}
