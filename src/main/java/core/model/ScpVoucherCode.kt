/*
 * Holds a voucher code with its reward; validUntil may be null.
 */
package core.model

import java.util.Date

data class ScpVoucherCode(
        val code: String,
        val validUntil: Date?,
        val reward: String
)
