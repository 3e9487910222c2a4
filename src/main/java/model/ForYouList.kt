/*
 * Wraps an ordered list of ForYouType sections that mix restaurants, promotions and products.
 */
package model

data class ForYouList(val items: List<ForYouType>)
