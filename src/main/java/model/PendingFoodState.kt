package model

import kotlin.random.Random

/**
 * Sealed, so a when over it can be exhaustive. Every case but AgeNotConfirmed is a singleton; two
 * default AgeNotConfirmed values are unequal unless the random resetState repeats.
 */
sealed class PendingFoodState {
    /** The customer's age has not been confirmed; a fresh resetState makes each instance distinct **/
    data class AgeNotConfirmed(val resetState: Int = Random.nextInt()) : PendingFoodState()
    /** Everything is ready for the order **/
    object EverythingReady : PendingFoodState()
    /** Some products have missing required additions **/
    object MissingAdditions : PendingFoodState()
    /** The food is not available **/
    object FoodNotAvailable : PendingFoodState()
    /** The current restaurant is closed **/
    object ClosedRestaurant : PendingFoodState()
    /** The order contains two different restaurants **/
    object DifferentRestaurant : PendingFoodState()
    /** The order can't be placed now **/
    object CantOrderNow : PendingFoodState()
    /** The location is not accurate enough **/
    object VagueLocation : PendingFoodState()
    /** We can't preorder this food now **/
    object CantPreorderFood : PendingFoodState()
}
