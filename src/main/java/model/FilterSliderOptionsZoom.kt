/*
 * Empty object that only serves as the receiver for the FilterSliderOptions lens extension
 * properties.
 */
package model

object FilterSliderOptionsZoom
