package model

/**
 * A memberless singleton; only its identity and type carry meaning.
 */
object OrderZoom
