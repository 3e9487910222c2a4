/*
 * Immutable record for one restaurant voucher entry; code, warning and suggestion may each be
 * null.
 */
package core.model

data class ScpVoucher(
        val resId: Long,
        val resName: String,
        val sefName: String,
        val resLogo: String,
        val resLocation: String,
        val resUrl: String,
        val stamps: List<String>,
        val code: ScpVoucherCode?,
        val warning: String?,
        val suggestion: String?
)
