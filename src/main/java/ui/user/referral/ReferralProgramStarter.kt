/*
 * Represents the outcome of starting a referral as a code string, a cart error or a Bistro error.
 */
package ui.user.referral

import api.BistroError
import model.CartError

sealed class ReferralProgramStarter {
    data class ReferralCode(val code: String) : ReferralProgramStarter()
    data class ReferralCartError(val error: CartError) : ReferralProgramStarter()
    data class ReferralBistroError(val error: BistroError) : ReferralProgramStarter()
}
