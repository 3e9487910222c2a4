/*
 * Messages handled by updateReferral: three fetch requests without arguments, plus gift-info fetch
 * and reset tied to a code.
 */
package core.logic

import gr.BaseMsg

sealed class ReferralMsg : BaseMsg {
    object GetAffiliateInfo : ReferralMsg()
    object GetCoupons : ReferralMsg()
    object GetScpVouchers : ReferralMsg()
    class GetAffiliateGiftInfo(val code: String) : ReferralMsg()
    class ResetAffiliateGiftInfo(val code: String) : ReferralMsg()
}
