package model

/**
 * A singleton with no members, so its one instance holds no state.
 */
object OrderInfoZoom
