package core

import api.Api
import api.BistroError
import api.params
import functional.Result

/**
 * Number of restaurants the service has, shown on the onboarding screen.
 */
internal suspend fun restaurantCountRequest(call: Api): Result<BistroError, Int> =
    call("restaurant_getCount", params(), TotalShopsCount)

/**
 * Rates the carrier of a Bistro-delivered order; the server answers true.
 */
internal suspend fun submitBistroCarrierRatingRequest(
    call: Api,
    orderHash: String,
    grade: Int,
    content: String
): Result<BistroError, Boolean> =
    call("customer_submitCarrierRating", params(orderHash, grade, content), BoolGetter)
