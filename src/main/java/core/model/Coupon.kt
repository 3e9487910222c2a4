/*
 * Immutable coupon record in which validUntil, dateUsed and shopName may be absent.
 */
package core.model

import java.util.Date

data class Coupon(
	val dateCreated: Date,
	val name: String,
	val shopName: String?,
	val code: String,
	val validUntil: Date?,
	val dateUsed: Date?,
)
