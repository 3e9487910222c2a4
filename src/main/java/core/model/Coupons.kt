/*
 * Holds active and historical coupons as two separate lists.
 */
package core.model

data class Coupons(
	val activeCartRuleCodes: List<Coupon>,
	val historicalCartRuleCodes: List<Coupon>,
)
