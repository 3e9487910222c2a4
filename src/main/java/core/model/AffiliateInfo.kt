/*
 * Immutable value of a code, link, allowed flag, optional terms and popup.
 */
package core.model

data class AffiliateInfo(
        val code: String,
        val link: String,
        val allowed: Boolean,
        val terms: String?,
        val appPage: AffiliateInfoPopup
)
