/*
 * Builds a read/write focus for each Session field, so state code can replace one field without
 * rebuilding the rest. SessionZoom holds the base focuses: a lens for each non-null field and an
 * optional for each nullable one, each pairing a property getter with a copy-based setter. The two
 * later groups put the same names on any Lens or Optional that targets Session, and compose with
 * the base focus so that one chain reaches a field inside a larger structure. Every getter builds
 * its focus anew on each access, and nothing is cached.
 */
package model

import api.BistroError
import functional.State
import functional.Update
import gr.Paging
import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens
import zoom.optional

/**
 * Has no members and serves only as the receiver that groups the base focuses, as in
 * SessionZoom.sid.
 */
object SessionZoom

/**
 * The setter is a.copy(sid = b): for a session s and an id x it returns a new Session equal to s
 * except for sid, and s stays unchanged because all of Session's fields are val.
 */
val SessionZoom.sid get() = lens<Session, SessionId>(Session::sid, { a, b -> a.copy(sid = b) })
val SessionZoom.token get() = lens<Session, Token>(Session::token, { a, b -> a.copy(token = b) })
val SessionZoom.user get() = lens<Session, UserData>(Session::user, { a, b -> a.copy(user = b) })
val SessionZoom.orderSort get() = lens<Session, OrdersSort>(Session::orderSort) { a, b -> a.copy(orderSort = b) }
/**
 * The field is nullable, so optional is used instead of lens, with the non-null State as the type
 * argument; how a null field is handled is decided inside zoom.
 */
val SessionZoom.userNewOrders get() = optional<Session, State<BistroError, Paging<UserOrders>>>(Session::userNewOrders) { a, b -> a.copy(userNewOrders = b) }
val SessionZoom.userHistoryOrders get() = optional<Session, State<BistroError, Paging<UserOrders>>>(Session::userHistoryOrders) { a, b -> a.copy(userHistoryOrders = b) }
/**
 * This lens covers the whole String-keyed map; no per-key focus is defined here.
 */
val SessionZoom.userOrderDetail get() = lens<Session, Map<String, State<BistroError, OrderDetail>>>(Session::userOrderDetail) { a, b -> a.copy(userOrderDetail = b) }
val SessionZoom.userAddresses get() = optional<Session, State<BistroError, List<DeliveryLocality>>>(Session::userAddresses) { a, b -> a.copy(userAddresses = b) }
val SessionZoom.creditTransactions get() = optional<Session, State<BistroError, List<CreditTransaction>>>(Session::creditTransactions) { a, b -> a.copy(creditTransactions = b) }
val SessionZoom.messages get() = optional<Session, State<BistroError, Paging<List<MessageItem>>>>(Session::messages) { a, b -> a.copy(messages = b) }
/**
 * Update fields are non-null, and several of them default to Update.NotRunning, so these lenses
 * always read a value.
 */
val SessionZoom.readMessage get() = lens<Session, Update<BistroError>>(Session::readMessage, { a, b -> a.copy(readMessage = b) })
val SessionZoom.deletingMessage get() = lens<Session, Update<BistroError>>(Session::deletingMessage) { a, b -> a.copy(deletingMessage = b) }
val SessionZoom.addressesRefresh get() = lens<Session, Update<BistroError>>(Session::addressesRefresh) { a, b -> a.copy(addressesRefresh = b) }
val SessionZoom.editAddress get() = lens<Session, Update<BistroError>>(Session::editAddress) { a, b -> a.copy(editAddress = b) }
val SessionZoom.editUser get() = lens<Session, Update<BistroError>>(Session::editUser) { a, b -> a.copy(editUser = b) }
val SessionZoom.deletingAddress get() = lens<Session, Update<BistroError>>(Session::deletingAddress) { a, b -> a.copy(deletingAddress = b) }
/**
 * The State holds Unit, so a success carries no data through this focus.
 */
val SessionZoom.removeCreditCard get() = optional<Session, State<BistroError, Unit>>(Session::removeCreditCard) { a, b -> a.copy(removeCreditCard = b) }
val SessionZoom.updateCardCard get() = optional<Session, State<BistroError, Unit>>(Session::updateCardCard) { a, b -> a.copy(updateCardCard = b) }
val SessionZoom.comfortPayCards get() = optional<Session, State<BistroError, List<ComfortPayCard>>>(Session::comfortPayCards) { a, b -> a.copy(comfortPayCards = b) }
val SessionZoom.submitRating get() = lens<Session, Update<BistroError>>(Session::submitRating) { a, b -> a.copy(submitRating = b) }
/**
 * Setting through this focus replaces the whole State, not one half of the Pair.
 */
val SessionZoom.reorderState get() = optional<Session, State<BistroError, Pair<RestaurantId, DeliveryLocality>>>(Session::reorderState) { a, b -> a.copy(reorderState = b) }
/**
 * Because of its emptyMap() default, a Session built without this field reads an empty map here.
 */
val SessionZoom.dataForRatingEdit get() = lens<Session, Map<String, State<BistroError, OrderEdit>>>(Session::dataForRatingEdit) { a, b -> a.copy(dataForRatingEdit = b) }
val SessionZoom.saveGeneralSettings get() = optional<Session, State<BistroError, NotificationSettings>>(Session::saveGeneralSettings) { a, b -> a.copy(saveGeneralSettings = b) }
/**
 * A new Session field needs an entry here, with lens or optional chosen by nullability, plus one
 * line in each group below.
 */
val SessionZoom.removeAccount get() = optional<Session, State<BistroError, String>>(Session::removeAccount) { a, b -> a.copy(removeAccount = b) }

/**
 * For a Lens<A, Session> l, l.user composes l with SessionZoom.user, giving one focus from A to
 * the user that writes the Session part through the copy setter.
 */
val <A> Lens<A, Session>.sid get() = compose(SessionZoom.sid)
val <A> Lens<A, Session>.token get() = compose(SessionZoom.token)
val <A> Lens<A, Session>.user get() = compose(SessionZoom.user)
val <A> Lens<A, Session>.orderSort get() = compose(SessionZoom.orderSort)
/**
 * The field may be null, so the result type is whatever the matching compose overload in zoom
 * returns for a lens and an optional.
 */
val <A> Lens<A, Session>.userNewOrders get() = compose(SessionZoom.userNewOrders)
val <A> Lens<A, Session>.userHistoryOrders get() = compose(SessionZoom.userHistoryOrders)
val <A> Lens<A, Session>.userOrderDetail get() = compose(SessionZoom.userOrderDetail)
val <A> Lens<A, Session>.userAddresses get() = compose(SessionZoom.userAddresses)
val <A> Lens<A, Session>.creditTransactions get() = compose(SessionZoom.creditTransactions)
val <A> Lens<A, Session>.messages get() = compose(SessionZoom.messages)
val <A> Lens<A, Session>.readMessage get() = compose(SessionZoom.readMessage)
val <A> Lens<A, Session>.deletingMessage get() = compose(SessionZoom.deletingMessage)
val <A> Lens<A, Session>.addressesRefresh get() = compose(SessionZoom.addressesRefresh)
val <A> Lens<A, Session>.editAddress get() = compose(SessionZoom.editAddress)
val <A> Lens<A, Session>.editUser get() = compose(SessionZoom.editUser)
val <A> Lens<A, Session>.deletingAddress get() = compose(SessionZoom.deletingAddress)
val <A> Lens<A, Session>.removeCreditCard get() = compose(SessionZoom.removeCreditCard)
val <A> Lens<A, Session>.updateCardCard get() = compose(SessionZoom.updateCardCard)
val <A> Lens<A, Session>.comfortPayCards get() = compose(SessionZoom.comfortPayCards)
val <A> Lens<A, Session>.submitRating get() = compose(SessionZoom.submitRating)
val <A> Lens<A, Session>.reorderState get() = compose(SessionZoom.reorderState)
val <A> Lens<A, Session>.dataForRatingEdit get() = compose(SessionZoom.dataForRatingEdit)
val <A> Lens<A, Session>.saveGeneralSettings get() = compose(SessionZoom.saveGeneralSettings)
val <A> Lens<A, Session>.removeAccount get() = compose(SessionZoom.removeAccount)

/**
 * Mirrors the Lens group for an outer Optional. The names match those on SessionZoom, but the
 * receivers differ, so SessionZoom.x in each body resolves to the base focus and not to these
 * properties.
 */
val <A> Optional<A, Session>.sid get() = compose(SessionZoom.sid)
val <A> Optional<A, Session>.token get() = compose(SessionZoom.token)
val <A> Optional<A, Session>.user get() = compose(SessionZoom.user)
val <A> Optional<A, Session>.orderSort get() = compose(SessionZoom.orderSort)
val <A> Optional<A, Session>.userNewOrders get() = compose(SessionZoom.userNewOrders)
val <A> Optional<A, Session>.userHistoryOrders get() = compose(SessionZoom.userHistoryOrders)
val <A> Optional<A, Session>.userOrderDetail get() = compose(SessionZoom.userOrderDetail)
val <A> Optional<A, Session>.userAddresses get() = compose(SessionZoom.userAddresses)
val <A> Optional<A, Session>.creditTransactions get() = compose(SessionZoom.creditTransactions)
val <A> Optional<A, Session>.messages get() = compose(SessionZoom.messages)
val <A> Optional<A, Session>.readMessage get() = compose(SessionZoom.readMessage)
val <A> Optional<A, Session>.deletingMessage get() = compose(SessionZoom.deletingMessage)
val <A> Optional<A, Session>.addressesRefresh get() = compose(SessionZoom.addressesRefresh)
val <A> Optional<A, Session>.editAddress get() = compose(SessionZoom.editAddress)
val <A> Optional<A, Session>.editUser get() = compose(SessionZoom.editUser)
val <A> Optional<A, Session>.deletingAddress get() = compose(SessionZoom.deletingAddress)
val <A> Optional<A, Session>.removeCreditCard get() = compose(SessionZoom.removeCreditCard)
val <A> Optional<A, Session>.updateCardCard get() = compose(SessionZoom.updateCardCard)
val <A> Optional<A, Session>.comfortPayCards get() = compose(SessionZoom.comfortPayCards)
val <A> Optional<A, Session>.submitRating get() = compose(SessionZoom.submitRating)
val <A> Optional<A, Session>.reorderState get() = compose(SessionZoom.reorderState)
val <A> Optional<A, Session>.dataForRatingEdit get() = compose(SessionZoom.dataForRatingEdit)
val <A> Optional<A, Session>.saveGeneralSettings get() = compose(SessionZoom.saveGeneralSettings)
/**
 * Each group lists all 24 Session fields in constructor order, which makes a missing entry easy to
 * spot.
 */
val <A> Optional<A, Session>.removeAccount get() = compose(SessionZoom.removeAccount)
