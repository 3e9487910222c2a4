package model

/**
 * Singleton with no members or state, so every reference is the same instance.
 */
object SessionZoom
