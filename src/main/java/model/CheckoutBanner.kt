/*
 * Holds a banner image URL plus an optional link URL and campaign name.
 */
package model

data class CheckoutBanner(val imageUrl: String, val url: String?,val campaignName : String?)
