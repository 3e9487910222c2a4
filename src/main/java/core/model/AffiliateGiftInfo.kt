/*
 * Immutable value grouping an allowed flag, terms text and popup content.
 */
package core.model

data class AffiliateGiftInfo(
        val allowed: Boolean,
        val terms: String,
        val popup: AffiliateInfoPopup
)
