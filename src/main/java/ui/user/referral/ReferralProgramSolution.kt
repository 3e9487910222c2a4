/*
 * Closed set of singleton actions for the referral program; because the class is sealed, a when
 * over it can cover every case without an else branch.
 */
package ui.user.referral

sealed class ReferralProgramSolution{

    object Register : ReferralProgramSolution()
    object Login : ReferralProgramSolution()
    object Continue : ReferralProgramSolution()
    object AddToCart : ReferralProgramSolution()
    object CloseCheckout : ReferralProgramSolution()
    object FinisOrder : ReferralProgramSolution()
    object Cancel : ReferralProgramSolution()
    object CopyCode : ReferralProgramSolution()
}
