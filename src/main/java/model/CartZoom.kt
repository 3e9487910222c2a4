package model

/**
 * Declares no members, and every reference resolves to this single instance.
 */
object CartZoom
