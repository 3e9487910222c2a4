package ui

import analytics.trackEvent
import android.content.Intent
import android.view.View
import app.activeSession
import app.notNullFlow
import common.bind
import common.debounceClick
import common.gone
import common.string
import common.visibleIf
import model.user
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ProfileLoggedBinding
import sk.evlenex.bistro.databinding.ProfileUserItemBinding
import ui.about.DAKTELA_ENDPOINT
import ui.about.startDaktelaWebView
import ui.common.load
import ui.user.referral.scp.startScpVouchers
import ui.user.referral.startReferral
import ui.user.referral.startVouchers

/**
 * The My Bistro tab of a logged-in user: who is logged in, and the ways on to orders, addresses,
 * cards, vouchers, referral, messages, settings, more information, support and the own profile.
 */
fun profile(binding: ProfileLoggedBinding) = with(binding) {
    val context = root.context
    profileBottomSheet.root.gone()

    profileLoggedOrders.entry(R.string.orders) { root.startUserOrders() }
    profileLoggedAddress.entry(R.string.my_addresses) {
        context.startActivity(Intent(context, UserAddresses::class.java))
    }
    profileLoggedCard.entry(R.string.remembered_cards) { root.startNewCardActivity(AddCardFrom.PROFILE) }
    profileLoggedVoucher.entry(R.string.vouchers_title) { context.startVouchers() }
    profileLoggedScpVoucher.entry(R.string.profile_scp) { context.startScpVouchers() }
    profileLoggedRecommend.entry(R.string.referral_share) { context.startReferral() }
    profileLoggedMessages.entry(R.string.messages) {
        root.trackEvent("MyBistroMessages")
        context.startActivity(Intent(context, UserMessages::class.java))
    }
    profileLoggedSettings.entry(R.string.settings_title) {
        root.trackEvent("Settings")
        root.startSettings()
    }
    profileLoggedMore.entry(R.string.dsa_more_info) {
        root.trackEvent("MyBistroMore")
        root.startMoreInformation(true)
    }
    profileLoggedCustomerSupport.entry(R.string.profile_customer_support_title) {
        context.startDaktelaWebView(DAKTELA_ENDPOINT)
    }
    profileLoggedProfile.entry(R.string.edit_profile) { context.startEditUserActivity(EditUserOpener.account) }

    // The suggestion entry opens and closes the choice of a bug report, a tip or support.
    profileLoggedSuggestion.entry(R.string.profile_suggestion_report_title) {
        profileBottomSheet.root.visibleIf(profileBottomSheet.root.visibility != View.VISIBLE)
    }
    profileBottomSheet.bottomSheetBug.debounceClick { context.startUserSuggestion(UserSuggestionOpener.Bug()) }
    profileBottomSheet.bottomSheetFeature.debounceClick { context.startUserSuggestion(UserSuggestionOpener.Tip) }
    profileBottomSheet.bottomSheetCustmerSupport.debounceClick { context.startDaktelaWebView(DAKTELA_ENDPOINT) }

    root.bind(activeSession.user.notNullFlow) { user ->
        profileUserName.text = listOf(user.firstName, user.lastName).filter { it.isNotBlank() }.joinToString(" ")
        user.image?.let(profileUserAvatar::load)
        profileLoggedOrders.profileValue.text = user.sumInfo.orders.toString()
        profileLoggedAddress.profileValue.text = user.sumInfo.addresses.toString()
        profileLoggedMessages.profileValue.text = user.sumInfo.notificationsUnread.toString()
        profileLoggedCard.profileValue.text = user.cardMask.orEmpty()
        profileLoggedRecommend.root.visibleIf(user.allowAffiliate)
        profileLoggedScpVoucher.root.visibleIf(user.isScpProgram)
    }
}

private fun ProfileUserItemBinding.entry(title: Int, open: () -> Unit) {
    profileTitle.text = root.string(title)
    root.debounceClick { open() }
}
