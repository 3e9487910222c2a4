/*
 * Immutable pair of a required title and an optional body text.
 */
package core.model

data class AffiliateInfoPopup(
        val title: String,
        val body: String?
)
