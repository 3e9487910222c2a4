package model

/**
 * Declares no members of its own, so anything called on it is an extension.
 */
object SearchResultRestaurantZoom
