/*
 * Empty object serving as receiver for the FulltextProducts lens properties.
 */
package model

object FulltextProductsZoom
