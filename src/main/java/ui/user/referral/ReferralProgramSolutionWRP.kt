/*
 * Wraps one ReferralProgramSolution case in a data class, so instances compare equal by that case.
 */
package ui.user.referral

data class ReferralProgramSolutionWRP(val program: ReferralProgramSolution)
