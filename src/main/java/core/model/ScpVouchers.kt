/*
 * Groups voucher entries with terms text and an optional search URL.
 */
package core.model

data class ScpVouchers(
        val vouchers: List<ScpVoucher>,
        val searchUrl: String?,
        val terms: String
)
