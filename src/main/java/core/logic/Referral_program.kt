/*
 * Routes each ReferralMsg to a loader that calls a remote method through Api, converts the reply
 * and stores it in its S slice via loadOrUpdate; gift info is stored per code.
 */
package core.logic

import api.Api
import api.params
import api.toAffiliateGiftInfo
import api.toAffiliateInfo
import api.toCoupons
import api.toScpVouchers

import app.S
import app.affiliateGiftInfo
import app.affiliateInfo
import app.coupons
import app.scpVouchers

import gr.StateHolder
import gr.loadOrUpdate

import zoom.at

suspend fun StateHolder.updateReferral(msg: ReferralMsg, call: Api): Unit =
    when (msg) {
        is ReferralMsg.GetAffiliateInfo -> getAffiliateInfo(call)
        is ReferralMsg.GetCoupons -> getCoupons(call)
        is ReferralMsg.GetScpVouchers -> getScpVouchers(call)
        is ReferralMsg.GetAffiliateGiftInfo -> getAffiliateGiftInfo(msg, call)
        is ReferralMsg.ResetAffiliateGiftInfo -> emitState {
            // Drops only this code's stored gift info locally, with no remote call; other codes
            // keep theirs.
            it.copy(affiliateGiftInfo = it.affiliateGiftInfo - msg.code)
        }
    }

private suspend fun StateHolder.getAffiliateInfo(call: Api) =
    loadOrUpdate(S.affiliateInfo) {
        call("customer_getAffiliateInfo", params(), ::toAffiliateInfo)
    }

private suspend fun StateHolder.getCoupons(call: Api) =
    loadOrUpdate(S.coupons) {
        call("customer_getCoupons", params(), ::toCoupons)
    }

private suspend fun StateHolder.getScpVouchers(call: Api) =
    loadOrUpdate(S.scpVouchers) {
        // The locality is read from state() inside the lambda, so it reflects state when the
        // request runs.
        call("customer_getStampsInfo",
            params(state().searchLocality.locality.toParam()), ::toScpVouchers
        )
    }

private suspend fun StateHolder.getAffiliateGiftInfo(
    msg: ReferralMsg.GetAffiliateGiftInfo, call: Api,
) =
    loadOrUpdate(S.affiliateGiftInfo at msg.code) {
        // The same code is both the request parameter and the key the result is stored under.
        call("customer_getAffiliateGiftInfo", params(msg.code), ::toAffiliateGiftInfo)
    }
