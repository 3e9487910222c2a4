/*
 * Holds the user handler's paging rules, answer parsers and state resets. Order and message lists
 * are paged by number; each kind has an append rule that joins pages and a check that says whether
 * another page follows. Answers to reads, saves and removals are parsed here, and the resets clear
 * a stored answer after it has been shown.
 */
package core

import api.BistroError
import api.parseDeliveryLocalities
import api.parseMessage
import api.parseRedirectUrl
import api.toDeleteUserConfirm
import api.toDeleteUserInfo
import api.toTrackedOrderForDevice
import api.toUserData
import app.AppState
import functional.Result
import functional.State
import functional.map
import functional.toUpdate
import gr.Paging
import gr.StateHolder
import gr.loadWithPaging
import model.ActiveOrder
import model.DeleteUserConfirm
import model.DeleteUserInfo
import model.DeliveryLocality
import model.MessageItem
import model.RedirectUrl
import model.Session
import model.UserData
import model.UserOrders
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.bool
import sk.evlenex.bistro.bistroapi.nullInt
import sk.evlenex.bistro.bistroapi.string
import zoom.Optional

// Parsers, paging rules and state changes of the user handler (core/User.kt).

/**
 * Pages are asked for by number from initialPage on (0, 1, 2, …); appendPage joins a page to those
 * already loaded and pageCheck tells whether another page follows.
 */
internal suspend fun <A> loadWithPaging(
    holder: StateHolder,
    optional: Optional<AppState, State<BistroError, Paging<A>>>,
    initialPage: Int,
    appendPage: (A?, A) -> A,
    pageCheck: (A?, A) -> Boolean,
    http: suspend (page: Int) -> Result<BistroError, A>
) = holder.loadWithPaging(optional, 1, pageCheck, appendPage, initialPage, http)

/**
 * A first page (loaded null) is taken whole; later pages add their items, while other fields such
 * as totalCount stay as the first page had them.
 */
private val ordersAppend: (UserOrders?, UserOrders) -> UserOrders =
    { loaded, page -> loaded?.copy(items = loaded.items + page.items) ?: page }

/**
 * More orders follow while the loaded ones are fewer than the server's total.
 */
private val ordersPageCheck: (UserOrders?, UserOrders) -> Boolean =
    { loaded, page -> page.items.isNotEmpty() && (loaded?.items?.size ?: 0) + page.items.size < page.totalCount }

/**
 * New and history orders share one append rule and one check. For example, with totalCount 45, 40
 * loaded and a page of 5, 45 < 45 is false, so paging ends; an empty page ends it at once.
 */
internal val newOrdersAppend = ordersAppend
internal val newOrdersPageCheck = ordersPageCheck
internal val historyOrdersAppend = ordersAppend
internal val historyOrdersPageCheck = ordersPageCheck

/**
 * A null start counts as empty, so the first page becomes the list.
 */
internal val messagesAppend: (List<MessageItem>?, List<MessageItem>) -> List<MessageItem> =
    { loaded, page -> loaded.orEmpty() + page }

/**
 * Messages come 100 to a page, so only a full page may have another behind it.
 */
internal val messagesPageCheck: (List<MessageItem>?, List<MessageItem>) -> Boolean =
    { _, page -> page.size == 100 }

/**
 * A refresh reads the full user data, while an update returns only a boolean.
 */
internal val refreshUserDataResult: (Json) -> UserData = ::toUserData

internal val updateUserDataResult: (Json) -> Boolean = { it.bool }

internal fun toDeliveryLocalities(json: Json): List<DeliveryLocality> = parseDeliveryLocalities(json)

/**
 * These parsers ignore the answer's body; only the call's success or failure is kept.
 */
internal val saveUserAddressResult: (Json) -> Unit = { }

/**
 * Saving several addresses returns the stored list, parsed like delivery localities.
 */
internal val saveUserAddressesResult: (Json) -> List<DeliveryLocality> = ::toDeliveryLocalities

internal val deleteUserAddressResult: (Json) -> Unit = { }

internal val submitRatingResult: (Json) -> Unit = { }

internal val submitRatingEditResult: (Json) -> Unit = { }

/**
 * Drops the session's loaded messages together with their paging.
 */
internal val resetMessagesModify: (Session) -> Session = { it.copy(messages = null) }

/**
 * Clears the message held for a user who is not logged in.
 */
internal val resetMessagesState: (AppState) -> AppState = { it.copy(messageForNotLogged = null) }

internal val readMessageReadResult: (Json) -> Unit = { }

internal val readMessageIgnored: (Json) -> Unit = { }

internal val readMessageGetResult: (Json) -> MessageItem = ::parseMessage

/**
 * The read call's outcome becomes readMessage; a successful read also marks the loaded message
 * read.
 */
internal fun readMessageUpdate(readDone: Result<BistroError, Unit>, msg: UserMsg.ReadMessage): (Session) -> Session =
    { session ->
        session.copy(
            readMessage = readDone.toUpdate(),
            messages = if (readDone is Result.Success) session.messages?.map { paging ->
                paging.copy(items = paging.items.map { if (it.uniqId == msg.id) it.copy(read = true) else it })
            } else session.messages
        )
    }

internal val deleteMessageResult: (Json) -> Unit = { }

/**
 * Removing cards answers with the whole user data, parsed as a refresh is.
 */
internal val removeCreditCardsResult: (Json) -> UserData = ::toUserData

internal val removeCreditCardsReset: (Session) -> Session = { it.copy(removeCreditCard = null) }

internal val deleteCardResult: (Json) -> Boolean = { it.bool }

/**
 * Adding a ComfortPay card answers with a redirect URL.
 */
internal val addComfortPayCardResult: (Json) -> RedirectUrl = ::parseRedirectUrl

internal val addComfortPayCardReset: (AppState) -> AppState = { it.copy(addComfortPayCard = null) }

/**
 * The server answers true or 1.
 */
internal val updateComfortPayCardResult: (Json) -> Boolean = { it.bool || it.nullInt == 1 }

/**
 * Each reset clears one request's answer, on the session or on AppState, after it has been shown.
 */
internal val updateComfortPayCardReset: (Session) -> Session = { it.copy(updateCardCard = null) }

/**
 * Tracked orders come as a map from string keys to active orders.
 */
internal val loadTrackedOrderForDeviceResult: (Json) -> Map<String, ActiveOrder> = ::toTrackedOrderForDevice

/**
 * This call and the phone verification below both answer with a bare string.
 */
internal val removeAccountResult: (Json) -> String = { it.string }

internal val removeAccountReset: (Session) -> Session = { it.copy(removeAccount = null) }

internal val removeUserVerifyPhoneResult: (Json) -> String = { it.string }

internal val removeUserVerifyPhoneResetState: (AppState) -> AppState = { it.copy(removeUserVerifyPhone = null) }

internal val removeUserValidatePhoneCodeResult: (Json) -> DeleteUserInfo = ::toDeleteUserInfo

internal val removeUserValidatePhoneCodeResetState: (AppState) -> AppState = { it.copy(removeUserValidatePhoneCode = null) }

internal val removeUserConfirmResult: (Json) -> DeleteUserConfirm = ::toDeleteUserConfirm

internal val removeUserConfirmResetState: (AppState) -> AppState = { it.copy(removeUserConfirm = null) }

internal val sendBugOrSuggestionResetState: (AppState) -> AppState = { it.copy(sendBugOrSuggestion = null) }
