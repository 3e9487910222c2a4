/*
 * Runs the user-account side of the app: each UserMsg is turned into a remote call through Api,
 * and the outcome is written into the shared state held by StateHolder. updateUser dispatches
 * every message to a private handler. Most handlers follow one pattern: return early if their
 * progress slot is already Running or Loading, mark it, call an RPC method with positional params
 * and a parser, then emit the Result as a State or Update. Several handlers then send further
 * messages (RefreshUserData, LoadMessages, LoadComfortPayCards, LoadUserAddresses) so dependent
 * data is fetched again. State is reached through lens values such as activeSession and S,
 * combined with get, modify, rem and at.
 */
package core

import api.Api
import api.BistroError
import api.params
import api.parseBugOrSuggestion
import api.parseComfortPayCards
import api.parseMessage
import api.parseMessages
import api.parseOrderEdit
import api.toCreditTransactions
import api.toFaqs
import api.toOrderDetail
import api.toTermAndConditions
import api.toTrackedOrder
import api.toUserOrders
import app.S
import app.activeSession
import app.addComfortPayCard
import app.faq
import app.messageForNotLogged
import app.order
import app.removeUserConfirm
import app.removeUserValidatePhoneCode
import app.removeUserVerifyPhone
import app.restaurantCount
import app.send
import app.sendBugOrSuggestion
import app.submitBKRating
import app.termsAndConditions
import app.trackedOrders
import common.handleError
import core.UserMsg.*
import functional.Result
import functional.Result.Success
import functional.State
import functional.Update
import functional.Update.NotRunning
import functional.Update.Running
import functional.failure
import functional.get
import functional.getValueOrNull
import functional.map
import functional.success
import functional.toState
import functional.toUpdate
import functional.value
import gr.StateHolder
import gr.loadOrUpdate
import model.ActiveOrder
import model.CheckoutPaymentType
import model.CheckoutUser
import model.ComfortPayCard
import model.DeliveryType
import model.DeviceID
import model.FoodRating
import model.OrderRating
import model.OrdersSort
import model.Token
import model.TrackedOrder
import model.apiName
import model.comfortPayCards
import model.creditTransactions
import model.dataForRatingEdit
import model.deletingAddress
import model.deletingMessage
import model.editAddress
import model.editUser
import model.messages
import model.paymentCards
import model.readMessage
import model.removeAccount
import model.removeCreditCard
import model.sid
import model.submitRating
import model.updateCardCard
import model.user
import model.userAddresses
import model.userHistoryOrders
import model.userNewOrders
import model.userOrderDetail
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.JsonBuilder
import ui.BugOrSuggestionData
import ui.UserSuggestionOpener
import zoom.at
import zoom.modify
import zoom.rem

/**
 * Routes one message to its handler. ClearBKRating, SetDaktelaEnabled and the reset messages only
 * change state and make no call. Any UserMsg not listed falls into the else branch and is ignored.
 */
suspend fun StateHolder.updateUser(
	msg: UserMsg,
	call: Api,
	deviceID: DeviceID
): Unit = when (msg) {
	is RefreshUserData -> refreshUserData(this, deviceID, call)
	is EditUserData -> updateUserData(this, msg, call)
	is LoadNewOrders -> loadNewOrders(this, call)
	is LoadHistoryOrders -> loadHistoryOrders(this, call)
	is LoadOrderDetail -> loadOrderDetail(this, msg.orderId, call)
	is SubmitRating -> submitRating(this, msg.orderId, msg.rating, null, call)
	is SubmitBKRating -> submitBistroCarrierRating(this, msg.grade, msg.ratingText, msg.orderHash, call)
	is ClearBKRating -> emitState { it.copy(submitBKRating = it.submitBKRating - msg.orderHash) }
	is EditRating -> submitRating(this, msg.orderId, msg.rating, msg.ratingHash, call)
	is LoadUserAddresses -> loadUserAddresses(this, call)
	is SaveUserAddress -> saveUserAddress(this, msg, call)
	is DeleteUserAddress -> deleteUserAddress(this, msg.idAddress, call)
	is ResetMessages -> resetMessages(this)
	is LoadMessages -> loadMessages(this, call)
	is ReadMessage -> readMessage(this, msg, deviceID, call)
	is DeleteMessage -> deleteMessage(this, msg.id, call)
	is LoadMessageForNotLogged -> loadMessageForNotLogged(this, deviceID, call)
	is LoadCreditTransactions -> loadCreditTransactions(this, call)
	is LoadComfortPayCards -> loadComfortPayCards(this, call)
	is RemoveCreditCard -> removeCreditCards(this, listOf(msg.card), deviceID, call)
	is RemoveDuplicatedCards -> removeCreditCards(this, msg.cards, deviceID, call)
	is UpdateComfortCard -> updateComfortPayCard(this, msg, call)
	is AddComfortPayCard -> addComfortPayCard(this, call)
	is LoadOrderRating -> loadOrderRating(this, msg.orderHash, call)
	is LoadTrackedOrder -> loadTrackedOrder(this, msg.orderHash, call)
	is LoadTrackedOrderForDevice -> loadTrackedOrderForDevice(this, msg.deviceSecret, call)
	is LoadRestaurantCount -> loadRestaurantCount(this, call)
	is LoadFaq -> loadFaq(this, call)
	is LoadTermsAndConditions -> loadTermsAndConditions(this, call)
	is SendBugOrSuggestion -> sendBugOrSuggestion(this, msg.data, call)
	is RemoveAccount -> removeAccount(this, call)
	is RemoveUserVerifyPhone -> removeUserVerifyPhone(this, msg, call)
	is RemoveUserVerifyPhoneReset -> removeUserVerifyPhoneReset(this)
	is RemoveUserValidatePhoneCode -> removeUserValidatePhoneCode(this, msg, call)
	is RemoveUserValidatePhoneCodeReset -> removeUserValidatePhoneCodeReset(this)
	is RemoveUserConfirm -> removeUserConfirm(this, msg, call)
	is RemoveUserConfirmReset -> removeUserConfirmReset(this)
	is ResetTrackedOrder -> resetTrackedOrder(this, msg.orderHash)
	is ChangeHistoryOrderSort -> changeHistoryOrderSort(this, msg.sort)
	is UpdateTrackingOrder -> updateTrackingOrder(this, msg.order)
	is UpdateActiveTrackingOrder -> updateActiveTrackingOrder(this, msg.order)
	is UpdateActiveTrackingOrderForDevice -> updateActiveTrackingOrderForDevice(this, msg.order)
	is SetDaktelaEnabled -> emitState { it.copy(isDaktelaEnabled = msg.enabled) }
	else -> Unit
}

private suspend fun refreshUserData(holder: StateHolder, deviceID: DeviceID, call: Api) {
	// Without a session id the handler stops before any call, so nothing is fetched while logged
	// out.
	activeSession.sid.get(holder.state()) ?: return
	val ret = call("customer_getInfo", params(1, deviceID.value), refreshUserDataResult)
	// A failed fetch emits nothing, so the previously stored user stays in place.
	if (ret is Success) {
		holder.emitState(activeSession.user, ret.value)
	}
}

private suspend fun updateUserData(holder: StateHolder, msg: EditUserData, call: Api) {
	// Guards against a second edit being sent while one is still in flight.
	if (activeSession.editUser.get(holder.state()) is Running) return

	holder.emitState(activeSession.editUser, Running)

	val params = params(
		msg.user.firstName, msg.user.lastName,
		msg.user.phone, msg.user.email, msg.openedFrom.name
	)
	// The reply is normalised so that only a value equal to true counts as success; any other
	// parsed value becomes a Parsing failure, passed through handleError, carrying the method name
	// and joined params.
	val res = call("customer_update", params, updateUserDataResult)
		.let {
			when (it) {
				is Result.Failure -> it
				is Success -> {
					if (it.value != true) {
						failure(
							BistroError.Parsing(
								"customer_update", params.joinToString(),
								it.value.toString(), "Json is not Boolean"
							).handleError()
						)
					} else {
						it
					}
				}
			}
		}

	holder.emitState {
		when (res) {
			is Result.Failure -> activeSession.editUser.set(it, Update.Error(res.value))
			is Success -> {
				// On success the checkout order's customer info (when an order exists) and the
				// session user are both replaced with the submitted values, and editUser goes back
				// to NotRunning in the same emission. The token is taken from the current session,
				// or Token.Unlogged when there is none.
				it.copy(
					order = it.order?.copy(
						customerInfo = CheckoutUser(
							token = holder.state().session?.getValueOrNull()?.token ?: Token.Unlogged,
							firstName = msg.user.firstName,
							lastName = msg.user.lastName,
							email = msg.user.email,
							phone = msg.user.phone,
						)
					),
					session = State.Content(
						activeSession.get(holder.state())!!.copy(
							user = msg.user,
							editUser = NotRunning
						)
					)
				)
			}
		}

	}
	// Sent after both outcomes, so the user record is always fetched again from the server after
	// an edit attempt.
	send(RefreshUserData)
}

/**
 * Paging starts at page 0; newOrdersAppend and newOrdersPageCheck decide how pages are merged and
 * whether more exist.
 */
private suspend fun loadNewOrders(holder: StateHolder, call: Api) =
	loadWithPaging(
		holder,
		activeSession.userNewOrders,
		0,
		newOrdersAppend,
		newOrdersPageCheck
	) {
		// The block gets the page index and asks for 20 orders per page, page first.
		val params = params(it, 20)
		call("customer_getActiveOrders", params, ::toUserOrders)
	}

private suspend fun loadHistoryOrders(holder: StateHolder, call: Api) =
	loadWithPaging(
		holder,
		activeSession.userHistoryOrders,
		0,
		historyOrdersAppend,
		historyOrdersPageCheck
	) {
		// Adds the session's current sort as its API name; this is null when the session has no
		// content.
		val params = params(it, 20, holder.state().session?.getValueOrNull()?.orderSort?.apiName())
		call("customer_getHistoricalOrders", params, ::toUserOrders)
	}

private suspend fun loadOrderDetail(holder: StateHolder, orderId: String, call: Api) =
	holder.loadOrUpdate(activeSession.userOrderDetail[orderId]) {
		val params = params(orderId)
		call("customer_getOrderDetail", params, ::toOrderDetail)
	}

private suspend fun loadUserAddresses(holder: StateHolder, call: Api) =
	holder.loadOrUpdate(activeSession.userAddresses) {
		val params = params()
		call("customer_getAddresses", params, ::toDeliveryLocalities)
	}

private suspend fun saveUserAddress(holder: StateHolder, msg: SaveUserAddress, call: Api) {
	// Only one address save may run at a time.
	if (activeSession.editAddress.get(holder.state()) == Running) return
	holder.emitState(activeSession.editAddress, Running)

	// Params are positional: locality, specification, alias, then the address id.
	val params = params(
		msg.address.locality.toParam(),
		msg.address.specification,
		msg.address.alias,
		msg.address.id
	)
	// Saving takes two calls: store the address, then fetch the full list again. A failure at
	// either step ends in an Error on editAddress.
	val res = call("customer_storeAddress", params, saveUserAddressResult)

	when (res) {
		is Result.Failure -> {
			holder.emitState(activeSession.editAddress, Update.Error(res.value))
			return
		}
		is Success -> Unit
	}

	val addresses = call("customer_getAddresses", params(), saveUserAddressesResult)

	when (addresses) {
		is Result.Failure ->
			holder.emitState(activeSession.editAddress, Update.Error(addresses.value))
		is Success -> holder.emitState(
			activeSession.modify {
				// The new list and the cleared flag are written in one modify, so observers never
				// see one without the other.
				it.copy(
					userAddresses = addresses.toState(),
					editAddress = NotRunning
				)
			}
		)
	}
}

private suspend fun deleteUserAddress(holder: StateHolder, idAddress: Long, call: Api) {
	// Checks the flag through the session object, so a missing session reads as not running.
	if (activeSession.get(holder.state())?.deletingAddress == Running) return
	holder.emitState(activeSession.deletingAddress, Running)

	val params = params(idAddress)
	val res = call("customer_removeAddress", params, deleteUserAddressResult)
	when (res) {
		is Result.Failure ->
			holder.emitState(activeSession.deletingAddress, Update.Error(res.value))
		is Success -> {
			// Once the server confirms, the address is removed locally. If no list is loaded, get
			// yields null and orEmpty stores an empty list.
			val filtered = activeSession.userAddresses.value.get(holder.state())
				?.filter { da -> da.id != idAddress }
				.orEmpty()

			holder.emitState(activeSession.userAddresses.value.rem(filtered))
			holder.emitState(activeSession.deletingAddress, NotRunning)

			// The list is then requested again so the local copy matches the server.
			send(LoadUserAddresses)
		}
	}
}

/**
 * Submits a new rating when ratingIDtoEdit is null (keyed by orderId); otherwise it edits the
 * existing rating with that id. Both paths send the same JSON built by ratingJson.
 */
private suspend fun submitRating(
	holder: StateHolder,
	orderId: String, rating: OrderRating,
	ratingIDtoEdit: String?,
	call: Api
) {
	val lens = activeSession.submitRating
	if (lens.get(holder.state()) is Running) return
	holder.emitState(lens, Running)

	val result = when (ratingIDtoEdit) {
		null -> {
			val params = params(orderId, rating.ratingJson())
			call("customer_submitRating", params, submitRatingResult)
		}
		else -> {
			val params = params(ratingIDtoEdit, rating.ratingJson())
			call("customer_editRating", params, submitRatingEditResult)
		}
	}

	when (result) {
		is Result.Failure -> {
			// The error is emitted and then cleared at once, so the flag never stays in the Error
			// state.
			holder.emitState(lens, Update.Error(result.value))
			holder.emitState(lens, NotRunning)
		}
		is Success -> {
			holder.emitState(lens, NotRunning)
			// After a successful rating, the order detail and the history list are reloaded so
			// both show it.
			send(LoadOrderDetail(orderId))
			send(LoadHistoryOrders)
		}
	}
}

/**
 * Progress and result are stored per orderHash in S.submitBKRating. ClearBKRating removes that key
 * again.
 */
private suspend fun submitBistroCarrierRating(
	holder: StateHolder,
	grade: Int,
	content: String,
	orderHash: String,
	call: Api,
): Unit = holder.loadOrUpdate(S.submitBKRating.at(orderHash)) {
	submitBistroCarrierRatingRequest(call, orderHash, grade, content)
}

/**
 * Notifications are paged with page 0 first, but params are sent as (100, page): size first, the
 * reverse of the order lists.
 */
private suspend fun loadMessages(holder: StateHolder, call: Api) =
	loadWithPaging(holder, activeSession.messages, 0, messagesAppend, messagesPageCheck) { page ->
		val params = params(100, page)
		call("customer_getNotifications", params, ::parseMessages)
	}

private fun resetMessages(holder: StateHolder) {
	// Clears the session's message data, then applies the top-level reset.
	holder.emitState(activeSession.modify(resetMessagesModify))
	holder.emitState(resetMessagesState)
}

private suspend fun readMessage(
	holder: StateHolder,
	msg: ReadMessage,
	deviceID: DeviceID,
	call: Api
) {
	// Logged-in and anonymous users take different paths. Only the logged-in path uses the
	// readMessage guard and refreshes user data and the message list.
	if (holder.state().session != null) {
		if (activeSession.readMessage.get(holder.state()) == Running) return
		holder.emitState(activeSession.readMessage, Running)

		val readDone = call(
			rpcMethod = "notifications_read",
			params = params(msg.id),
			parse = readMessageReadResult
		)

		// readMessageUpdate merges the read result and the message into the session in one modify.
		holder.emitState { activeSession.modify(it, readMessageUpdate(readDone, msg)) }

		send(RefreshUserData)
		send(LoadMessages)
	} else {
		// For a device without a session the read call's result is not kept. Afterwards the single
		// device notification is fetched with (1, device id) and stored in messageForNotLogged.
		call("notifications_read", params(msg.id), readMessageIgnored)

		val result =
			call(rpcMethod = "notifications_get", params = params(1, deviceID.value), parse = readMessageGetResult)

		holder.emitState { it.copy(messageForNotLogged = result.toState()) }
	}
}

private suspend fun deleteMessage(holder: StateHolder, id: String, call: Api) {
	if (activeSession.deletingMessage.get(holder.state()) == Running) return
	holder.emitState(activeSession.deletingMessage, Running)

	val params = params(id)
	val result = call("notifications_delete", params, deleteMessageResult)

	// The delete outcome becomes an Update on deletingMessage. The refreshes below run whatever
	// that outcome was.
	holder.emitState(activeSession.deletingMessage, result.toUpdate())

	send(RefreshUserData)
	send(LoadMessages)
}

private suspend fun loadMessageForNotLogged(holder: StateHolder, deviceID: DeviceID, call: Api) =
	holder.loadOrUpdate(S.messageForNotLogged) {
		val params = params(1, deviceID.value)
		call("notifications_get", params, ::parseMessage)
	}

private suspend fun loadCreditTransactions(holder: StateHolder, call: Api) =
	holder.loadOrUpdate(activeSession.creditTransactions) {
		// One request with fixed params (100, 0); there is no paging for transactions.
		val params = params(100, 0)
		call("customer_getCreditTransactions", params, ::toCreditTransactions)
	}

/**
 * Loads ComfortPay cards from customer_getInfo, then, if cards are present, copies them into the
 * checkout order's payment data and picks the selected payment type again. Non-ComfortPay types
 * keep their kind; Card is reset to Card(false).
 */
private suspend fun loadComfortPayCards(holder: StateHolder, call: Api) {
	val lens = activeSession.comfortPayCards
	holder.loadOrUpdate(lens) {
		val params = params()
		call("customer_getInfo", params, ::parseComfortPayCards)
	}

	activeSession.comfortPayCards.value.get(holder.state())?.let { cards ->
		holder.emitState(
			S.order.paymentCards.modify {
				it.copy(
					paymentCards = cards,
					selectedType = when (val selected = holder.state().order!!.paymentCards.selectedType) {
						is CheckoutPaymentType.Cash -> CheckoutPaymentType.Cash
						is CheckoutPaymentType.Card -> CheckoutPaymentType.Card(false)
						is CheckoutPaymentType.FakeItem -> CheckoutPaymentType.FakeItem
						is CheckoutPaymentType.GooglePay -> CheckoutPaymentType.GooglePay()
						is CheckoutPaymentType.ComfortPay -> {
							// A selected ComfortPay card is re-resolved by id so it picks up fresh
							// data. If it is gone, the main card is used, then the first card,
							// then Card(false). Example: selected id 7 is removed and the cards
							// are id 3 (not main) and id 5 (main): id 5 is selected.
							val current = cards.find { c -> c.idPaymentCard == selected.card.idPaymentCard }
							if (current != null) {
								CheckoutPaymentType.ComfortPay(current)
							} else {
								val main = cards.find { it.main }
								if (main != null) {
									CheckoutPaymentType.ComfortPay(main)
								} else {
									val first = cards.firstOrNull()
									if (first != null) {
										CheckoutPaymentType.ComfortPay(first)
									} else {
										CheckoutPaymentType.Card(false)
									}
								}
							}
						}
					}
				)
			}
		)
	}
}

private suspend fun removeCreditCards(
	holder: StateHolder,
	cards: List<ComfortPayCard>,
	deviceID: DeviceID,
	call: Api
) {
	// Guards against overlapping removals. This slot uses State.Loading rather than Update.
	if (activeSession.removeCreditCard.get(holder.state()) is State.Loading) return
	holder.emitState(activeSession.removeCreditCard, State.Loading)

	// Cards are deleted one by one and every deletion is tried, even after an earlier one fails.
	val removeResults = buildList { cards.forEach { add(deleteCard(it, call)) } }

	if (!removeResults.all { it is Success }) {
		holder.emitState(
			activeSession.removeCreditCard,
			removeResults.map { it.map { } }.first { it is Result.Failure }.toState()
		)
		holder.emitState(activeSession.modify(removeCreditCardsReset))

		send(LoadComfortPayCards)
	} else {
		val params = params(1, deviceID.value)
		// When all deletions succeed, the user is fetched again. The user is replaced only if that
		// fetch succeeds, and removeCreditCard reflects the fetch, not the deletions.
		val userData = call("customer_getInfo", params, removeCreditCardsResult)
		holder.emitState(
			activeSession.modify {
				it.copy(
					user = when (userData) {
						is Result.Failure -> it.user
						is Success -> userData.value
					},
					removeCreditCard = userData.map { }.toState()
				)
			}
		)
		// Both branches apply the same reset and then reload the cards.
		holder.emitState(activeSession.modify(removeCreditCardsReset))

		send(LoadComfortPayCards)
	}
}

/**
 * Sends the card id and its possible-duplicate flag as one JSON string param. A reply of false
 * becomes a Parsing failure, so only true counts as deleted.
 */
private suspend fun deleteCard(card: ComfortPayCard, call: Api): Result<BistroError, Boolean> {
	val params = params(
		JsonBuilder().apply {
			"id_payment_card" .. card.idPaymentCard
			"is_duplicate" .. card.possibleDuplicate
		}.toString()
	)
	return when (val res = call("customer_deleteComfortPayCard", params, deleteCardResult)) {
		is Result.Failure -> res
		is Success -> {
			if (res.value) {
				success(res.value)
			} else {
				failure(
					BistroError.Parsing(
						"customer_deleteComfortPayCard", params.joinToString(),
						res.value.toString(), "Json is not Boolean"
					).handleError()
				)
			}
		}
	}
}

private suspend fun addComfortPayCard(holder: StateHolder, call: Api) {
	val params = params()
	// There is no in-flight guard here. The result is stored in S.addComfortPayCard and the reset
	// is applied right after.
	val result = call("customer_addComfortPayCard", params, addComfortPayCardResult)
	holder.emitState(S.addComfortPayCard, result.toState())
	holder.emitState(addComfortPayCardReset)
}

private suspend fun updateComfortPayCard(holder: StateHolder, msg: UpdateComfortCard, call: Api) {
	if (activeSession.updateCardCard.get(holder.state()) is State.Loading) return
	holder.emitState(activeSession.updateCardCard, State.Loading)

	// The main flag is sent as 1 or 0 next to the alias and card id, inside one JSON string param.
	val params = params(
		JsonBuilder().apply {
			"alias" .. msg.card.alias
			"main" .. (if (msg.card.main) 1 else 0)
			"id_payment_card" .. msg.card.idPaymentCard
		}.toString()
	)
	val res = call("customer_updateComfortPayCard", params, updateComfortPayCardResult)
		.let {
			when (it) {
				is Result.Failure -> it
				is Success -> {
					// A false reply is turned into a Parsing failure, so only true counts as
					// updated.
					if (!it.value) {
						failure(
							BistroError.Parsing(
								"customer_updateComfortPayCard", params.joinToString(),
								it.value.toString(), "Json is not Boolean Or Int"
							).handleError()
						)
					} else {
						it
					}
				}
			}
		}

	// The outcome is stored, the reset applied and the cards reloaded, whether the update
	// succeeded or failed.
	holder.emitState(activeSession.updateCardCard, res.map { }.toState())
	holder.emitState(activeSession.modify(updateComfortPayCardReset))
	send(LoadComfortPayCards)
}

private suspend fun loadOrderRating(holder: StateHolder, ratingHash: String, call: Api) {
	// The edit data is loaded into the map under ratingHash. The next emission then drops that
	// key, so the entry is present only in the states emitted between the two steps.
	holder.loadOrUpdate(
		activeSession.dataForRatingEdit[ratingHash]
	) {
		val params = params(ratingHash)
		call("customer_getDataForRatingEdit", params, ::parseOrderEdit)
	}

	holder.emitState(
		activeSession.dataForRatingEdit.modify {
			it.filterKeys { key -> key != ratingHash }
		}
	)
}

private suspend fun loadTrackedOrder(holder: StateHolder, orderHash: String, call: Api) =
	holder.loadOrUpdate(S.trackedOrders[orderHash]) {
		val params = params(orderHash)
		call("customer_getPlannedOrderDetail", params, ::toTrackedOrder)
	}

private suspend fun loadTrackedOrderForDevice(
	holder: StateHolder,
	deviceSecret: String,
	call: Api,
) {
	// There is no guard here, so a repeated request sets Loading again and replaces the earlier
	// result.
	holder.emitState { it.copy(trackedOrdersForDevice = State.Loading) }

	val params = params(deviceSecret)
	val result = call("customer_getDeviceActiveOrders", params, loadTrackedOrderForDeviceResult)

	holder.emitState { it.copy(trackedOrdersForDevice = result.toState()) }
}

private fun changeHistoryOrderSort(holder: StateHolder, newOrdersSort: OrdersSort) =
	holder.emitState(activeSession.modify { it.copy(orderSort = newOrdersSort) })

private fun resetTrackedOrder(holder: StateHolder, orderHash: String) =
	holder.emitState { it.copy(trackedOrders = it.trackedOrders - orderHash) }

/**
 * Inserts or replaces the entry for the hash as Content, overwriting any Loading or Failure state
 * stored for it.
 */
private fun updateTrackingOrder(holder: StateHolder, order: TrackedOrder) =
	holder.emitState {
		it.copy(trackedOrders = it.trackedOrders + (order.orderHash to State.Content(order)))
	}

private fun updateActiveTrackingOrder(holder: StateHolder, order: ActiveOrder) {
	holder.emitState(
		activeSession.user.modify {
			// Active orders are keyed by hash, so an update for a known order replaces it rather
			// than adding a duplicate.
			it.copy(activeOrders = it.activeOrders + (order.orderHash to order))
		}
	)
}

private fun updateActiveTrackingOrderForDevice(holder: StateHolder, order: ActiveOrder) {
	holder.emitState {
		it.copy(
			trackedOrdersForDevice = it.trackedOrdersForDevice.let { tracked ->
				// only a loaded map gets the order added
				if (tracked is State.Content) {
					State.Content(tracked.value + (order.orderHash to order))
				} else {
					tracked
				}
			}
		)
	}
}

private suspend fun removeAccount(holder: StateHolder, call: Api) {
	// Only one removal request may run at a time.
	if (activeSession.removeAccount.get(holder.state()) is State.Loading) return
	holder.emitState(activeSession.removeAccount, State.Loading)

	val params = params()
	val result = call("customer_removePersonalData", params, removeAccountResult)

	// The result is stored and the reset is applied straight after.
	holder.emitState(
		activeSession.modify {
			it.copy(removeAccount = result.toState())
		}
	)
	holder.emitState(
		activeSession.modify(removeAccountReset)
	)
}

private suspend fun removeUserVerifyPhone(
	holder: StateHolder,
	msg: RemoveUserVerifyPhone, call: Api
) {
	// The three steps for removing an unregistered user (verify phone, validate code, confirm)
	// each have their own top-level slot, Loading guard and reset message. Each step takes its
	// inputs from its own message.
	if (holder.state().removeUserVerifyPhone is State.Loading) return
	holder.emitState(S.removeUserVerifyPhone.rem(State.Loading))

	// The phone number is sent together with the recaptcha token.
	val params = params(msg.phone, msg.recaptchaToken)
	val result = call(
		rpcMethod = "customer_requestUnregisteredUserDeletion",
		params = params,
		parse = removeUserVerifyPhoneResult
	)

	holder.emitState {
		it.copy(
			removeUserVerifyPhone = when (result) {
				is Result.Failure -> State.Failure(result.value)
				is Success -> State.Content(result.value)
			}
		)
	}
}

private fun removeUserVerifyPhoneReset(
	holder: StateHolder
) = holder.emitState(removeUserVerifyPhoneResetState)

private suspend fun removeUserValidatePhoneCode(
	holder: StateHolder,
	msg: RemoveUserValidatePhoneCode, call: Api,
) {
	if (holder.state().removeUserValidatePhoneCode is State.Loading) return
	holder.emitState(S.removeUserValidatePhoneCode.rem(State.Loading))

	// Sends the entered code together with the phone hash.
	val result = call(
		rpcMethod = "customer_verifyHash",
		params = params(msg.code, msg.phoneHash),
		parse = removeUserValidatePhoneCodeResult
	)

	holder.emitState(
		S.removeUserValidatePhoneCode.rem(result.toState())
	)
}

private fun removeUserValidatePhoneCodeReset(
	holder: StateHolder
) = holder.emitState(removeUserValidatePhoneCodeResetState)

private suspend fun removeUserConfirm(
	holder: StateHolder,
	msg: RemoveUserConfirm, call: Api,
) {
	if (holder.state().removeUserConfirm is State.Loading) return
	holder.emitState(S.removeUserConfirm.rem(State.Loading))

	// The deletion itself needs only the phone hash.
	val result = call(
		rpcMethod = "customer_deleteUnregisteredUser",
		params = params(msg.phoneHash),
		parse = removeUserConfirmResult
	)

	holder.emitState(
		S.removeUserConfirm.rem(result.toState())
	)
}

private fun removeUserConfirmReset(
	holder: StateHolder
) = holder.emitState(removeUserConfirmResetState)

/**
 * Builds the rating JSON body. ratingDelivery is left out for the carrier rating. The delivery
 * timing becomes deliveryStatus 2 (in time), 1 (before) or 3 (later); deliveryTime is added only
 * when minutes is not null. Food is sent either as ratingOverall or as ratingProducts. Example:
 * Before(10) with Overall(4) gives deliveryStatus 1, deliveryTime 10 and ratingOverall 4.
 */
private fun OrderRating.ratingJson(): String = JsonBuilder().apply {
	"comment" .. comment
	if (!isBistroCarrier) "ratingDelivery" .. delivery

	when (val timing = deliveryTime) {
		DeliveryType.InTime -> "deliveryStatus" .. 2
		is DeliveryType.Before -> {
			"deliveryStatus" .. 1
			timing.minutes?.let { "deliveryTime" .. it }
		}
		is DeliveryType.Later -> {
			"deliveryStatus" .. 3
			timing.minutes?.let { "deliveryTime" .. it }
		}
		else -> Unit
	}

	when (val rating = food) {
		is FoodRating.Overall -> "ratingOverall" .. rating.rating
		is FoodRating.Products -> "ratingProducts" .. JsonBuilder().apply {
			// Per-product grades form a nested object keyed by each item key's string form. It is
			// added in its string form.
			for ((key, value) in rating.items) {
				key.toString() .. value
			}
		}.toString()
		else -> Unit
	}
}.toString()

private suspend fun loadRestaurantCount(
	holder: StateHolder,
	call: Api,
) = holder.loadOrUpdate(S.restaurantCount) {
	// Loads the count into S.restaurantCount through restaurantCountRequest.
	restaurantCountRequest(call)
}

/**
 * Stores the FAQ list under S.faq; the call takes no params.
 */
private suspend fun loadFaq(holder: StateHolder, call: Api) =
	holder.loadOrUpdate(S.faq) {
		val params = params()
		call("info_faq", params, ::toFaqs)
	}

/**
 * Stores the terms under S.termsAndConditions; the call takes no params.
 */
private suspend fun loadTermsAndConditions(holder: StateHolder, call: Api) =
	holder.loadOrUpdate(S.termsAndConditions) {
		val params = params()
		call("info_termsAndConditions", params, ::toTermAndConditions)
	}

private suspend fun sendBugOrSuggestion(
	holder: StateHolder,
	data: BugOrSuggestionData,
	call: Api,
) {
	holder.loadOrUpdate(S.sendBugOrSuggestion) {
		// Tip maps to "improvement" and Bug to "bug". Name, email and phone are added only when
		// they are not null.
		val params = params(
			JsonBuilder().apply {
				"type" .. when (data.type) {
					is UserSuggestionOpener.Tip -> "improvement"
					is UserSuggestionOpener.Bug -> "bug"
				}
				"description" .. data.description
				data.name?.let { "name" .. it }
				data.email?.let { "email" .. it }
				data.phone?.let { "phone" .. it }
			}.toString()
		)
		call("customer_saveBug", params, ::parseBugOrSuggestion)
	}
	// After the send finishes, the reset state is applied.
	holder.emitState(sendBugOrSuggestionResetState)
}
