package gr

/**
 * Pairs the items with the state of fetching the page after them.
 */
data class Paging<A>(val items: A, val next: NextPage)
