/*
 * Adapts toCoupon to the (Json) -> Coupon? function type, passing the JSON through unchanged.
 */
package api

import core.model.Coupon
import sk.evlenex.bistro.bistroapi.Json

private object CouponJsonMapperSecond : (Json) -> Coupon? {
    override fun invoke(json: Json): Coupon? {
        return toCoupon(json)
    }
}
