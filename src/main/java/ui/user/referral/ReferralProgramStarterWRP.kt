/*
 * Wraps a single ReferralProgramStarter value in a data class holder.
 */
package ui.user.referral

data class ReferralProgramStarterWRP(val starter: ReferralProgramStarter)
