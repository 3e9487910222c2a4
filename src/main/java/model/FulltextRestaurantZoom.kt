package model

/**
 * Stateless singleton with no members, equal only to itself.
 */
object FulltextRestaurantZoom
