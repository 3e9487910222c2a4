/*
 * Empty object with no members, set up in the same way as FilterSliderOptionsZoom as a receiver
 * for extensions.
 */
package model

object FilterTypeZoom
