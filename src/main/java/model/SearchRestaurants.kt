/*
 * Holds one search response: an update status plus two lists of restaurant results.
 */
package model

import api.BistroError
import functional.Update

data class SearchRestaurants(val update: Update<BistroError>, val items: List<SearchResultRestaurant>, val topRestaurants: List<SearchResultRestaurant>)
