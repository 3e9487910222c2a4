/*
 * Defines every user-related message as a subtype of a sealed class that implements BaseMsg, so a
 * `when` over UserMsg can be checked for exhaustiveness. Messages that need no input are singleton
 * objects. Messages that need input are classes holding it in read-only properties. They cover
 * order history and tracking, payment cards, addresses, ratings, account removal, profile editing
 * and inbox messages.
 */
package core

import gr.BaseMsg
import model.ActiveOrder
import model.ComfortPayCard
import model.DeliveryLocality
import model.OrderRating
import model.OrdersSort
import model.TrackedOrder
import model.UserData
import ui.BugOrSuggestionData
import ui.EditUserOpener

sealed class UserMsg : BaseMsg {
    class ChangeHistoryOrderSort(val sort: OrdersSort) : UserMsg()

    class LoadOrderDetail(val orderId: String) : UserMsg()


    // TRACK

    class LoadTrackedOrder(val orderHash: String) : UserMsg()

    /**
     * Finds the order by a device secret rather than by the order hash that LoadTrackedOrder uses.
     */
    class LoadTrackedOrderForDevice(val deviceSecret: String) : UserMsg()

    /**
     * Update active order.
     */
    class UpdateActiveTrackingOrder(val order: ActiveOrder) : UserMsg()

    /**
     * Takes the same ActiveOrder payload as UpdateActiveTrackingOrder, so the two differ only by
     * type.
     */
    class UpdateActiveTrackingOrderForDevice(val order: ActiveOrder) : UserMsg()


    /** Updates tracked order*/
    class UpdateTrackingOrder(val order: TrackedOrder) : UserMsg()

    /** Reset tracked order*/
    class ResetTrackedOrder(val orderHash: String) : UserMsg()

    /**
     * Being objects, these have one instance each and compare equal only to themselves.
     */
    object LoadNewOrders : UserMsg()
    object LoadHistoryOrders : UserMsg()
    object LoadRestaurantCount : UserMsg()

    object RefreshUserData : UserMsg()

    object LoadTermsAndConditions : UserMsg()

    object LoadFaq : UserMsg()

    object LoadComfortPayCards : UserMsg()
    object AddComfortPayCard : UserMsg()
    class UpdateComfortCard(val card: ComfortPayCard) : UserMsg()
    /**
     * Takes a whole list, and the type accepts an empty one.
     */
    class RemoveDuplicatedCards(val cards: List<ComfortPayCard>) : UserMsg()
    class RemoveCreditCard(val card: ComfortPayCard) : UserMsg()

    object LoadCreditTransactions : UserMsg()

    class SaveUserAddress(val address: DeliveryLocality) : UserMsg()

    class DeleteUserAddress(val idAddress: Long) : UserMsg()
    object LoadUserAddresses : UserMsg()

    object LoadMessageForNotLogged : UserMsg()

    class LoadOrderRating(val orderHash: String) : UserMsg()
    /**
     * Unlike SubmitRating, this also takes a ratingHash, which names the rating being replaced.
     */
    class EditRating(val orderId: String, val ratingHash: String, val rating: OrderRating) : UserMsg()
    class SubmitRating(val orderId: String, val rating: OrderRating) : UserMsg()

    class SubmitBKRating(val grade: Int, val ratingText: String, val orderHash: String) : UserMsg()
    class ClearBKRating(val orderHash: String) : UserMsg()
    class SendBugOrSuggestion(val data: BugOrSuggestionData) : UserMsg()
    /**
     * Each of the three removal steps has a matching Reset object that carries no data.
     */
    class RemoveUserConfirm(val phoneHash: String) : UserMsg()
    object RemoveUserConfirmReset : UserMsg()
    class RemoveUserValidatePhoneCode(val phone: String, val phoneHash: String, val code: String) : UserMsg()
    object RemoveUserValidatePhoneCodeReset : UserMsg()
    class RemoveUserVerifyPhone(val phone: String, val recaptchaToken: String): UserMsg()
    object RemoveUserVerifyPhoneReset : UserMsg()

    object RemoveAccount : UserMsg()

    class EditUserData(val user: UserData, val openedFrom: EditUserOpener) : UserMsg()

    object LoadMessages : UserMsg()
    class ReadMessage(val id: String) : UserMsg()
    class DeleteMessage(val id: String) : UserMsg()
    object ResetMessages : UserMsg()
    /**
     * Carries only a Boolean flag.
     */
    class SetDaktelaEnabled(val enabled: Boolean) : UserMsg()
}
