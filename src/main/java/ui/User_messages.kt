/*
 * Builds the user's message inbox screen. It requests the messages right away, ties the session's
 * delete and read states to one progress dialog and to error reporting, and draws the combined
 * user and message flow as a list: a count header, one row per message and a load-more item.
 * Swiping a row left asks for confirmation before a delete request is sent. The bindings live in a
 * scope tied to the root view, and the row builders are separate functions that the screen calls.
 */
package ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.activeSession
import app.loadLastPushIdToShow
import app.messages
import app.notNullFlow
import app.send
import common.ListItemVB
import common.activity
import common.attachedScope
import common.bind
import common.context
import common.debounceClick
import common.dialog
import common.formattedString
import common.getMessage
import common.item
import common.latest
import common.preferences
import common.progressDialog
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbarResumed
import common.string
import common.visibleChild
import common.visibleIf
import core.UserMsg
import functional.State
import functional.Update
import functional.ifError
import model.MessageItem
import model.deletingMessage
import model.readMessage
import model.user
import notification.clearStatusBarNotification
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserMessagesBinding
import sk.evlenex.bistro.databinding.UserUserMessageHeaderBinding
import sk.evlenex.bistro.databinding.UserUserMessageReadItemBinding
import sk.evlenex.bistro.databinding.UserUserMessageUnreadItemBinding
import ui.common.loadMoreItem

/**
 * The load request goes out before any binding exists, so the first value the bindings see may
 * already be Loading.
 */
fun UserMessagesBinding.userMessageView(): Any {
	send(UserMsg.LoadMessages)
	val dialog = progressDialog(root.context, root.string(R.string.messages_dialog_please_wait), "")
	toolbar.toolbarHome.title = root.string(R.string.messages)
	refresh.setOnRefreshListener { send(UserMsg.LoadMessages) }
	var swipeHelper: ItemTouchHelper? = null
	return root.attachedScope {
		// An error that calls for the unexpected-error dialog opens it; any other error is shown
		// as a snackbar message.
		root.bind(activeSession.deletingMessage) {
			dialog.showBy(it)
			it?.ifError { error ->
				val context = root.context
				if (error.shouldShowUnExceptedDialog()) {
					error.showUnExceptedDialog(context)
				} else {
					root.snackbarResumed(error.getMessage(context))
				}
			}
		}
		root.bind(activeSession.readMessage) {
			dialog.showBy(it)
			it?.ifError { error ->
				val context = root.context
				if (error.shouldShowUnExceptedDialog()) {
					error.showUnExceptedDialog(context)
				} else {
					root.snackbarResumed(error.getMessage(context))
				}
			}
		}
		// The screen is redrawn whenever either the non-null user or the message state emits, so
		// the header count and the rows stay in step.
		root.bind(latest(activeSession.user.notNullFlow, messages)) { (user, items) ->
			loading.visibleIf(items is State.Loading)
			// The pull-to-refresh spinner shows only while content is already on screen and an
			// update is running; the first load uses the separate loading view instead.
			refresh.isRefreshing = items is State.Content && items.update is Update.Running
			when (items) {
				is State.Content -> if (items.value.items.isEmpty()) {
					content.visibleChild(R.id.empty_layout)
				} else {
					content.visibleChild(R.id.refresh)
					// The header takes adapter position 0, so the message at list index i sits at
					// position i + 1, and the load-more item comes last.
					recycler.show(listOf(showMessageHeader(user.sumInfo.notifications)) + items.value.items.map {
						if (it.read) {
							showMessageItemRead(it)
						} else {
							showMessageItemUnread(it)
						}
					} + loadMoreItem(items.value.next))
					// Drag directions are 0, so only a left swipe starts a gesture and onMove is
					// not reached by dragging. The helper holds this emission's list, so it replaces
					// the previous one.
					swipeHelper?.attachToRecyclerView(null)
					swipeHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
						override fun onMove(
							recyclerView: RecyclerView,
							viewHolder: RecyclerView.ViewHolder,
							target: RecyclerView.ViewHolder
						): Boolean {
							return true
						}

						override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
							// The position is read before the dialog opens, so it refers to the
							// row that was swiped, not to the row under the finger later.
							val swipedPosition = viewHolder.adapterPosition
							val context = root.context
							context.dialog(
								title = root.string(R.string.delete_message),
								message = root.string(R.string.delete_message_dialog),
								positiveText = root.string(R.string.user_profile_discard_card_data_yes),
								negativeText = root.string(R.string.user_profile_discard_card_data_no),
								cancelable = false,
								onPositive = { items.value.items.getOrNull(swipedPosition - 1)?.let { message -> send(UserMsg.DeleteMessage(message.uniqId)) } },
								onNegative = {
									recycler.show(listOf(showMessageHeader(user.sumInfo.notifications)) + items.value.items.map {
										if (it.read) {
											showMessageItemRead(it)
										} else {
											showMessageItemUnread(it)
										}
									} + loadMoreItem(items.value.next))
								})
						}

						// Rows other than the header take their directions from the callback's
						// constructor, which here allows a left swipe only.
						override fun getSwipeDirs(
							recyclerView: RecyclerView,
							viewHolder: RecyclerView.ViewHolder
						): Int {
							// the header row cannot be swiped away
							return when (viewHolder.adapterPosition) {
								in intArrayOf(0) -> 0
								else -> super.getSwipeDirs(recyclerView, viewHolder)
							}
						}
					}).apply {
						attachToRecyclerView(recycler)
					}
				}
				is State.Failure -> {
					refresh.isRefreshing = false
					content.visibleChild(R.id.error)
					error.errorText.setText(items.value.getMessage(root.context))
					// The retry button sends the same load request as the first open and as
					// pull-to-refresh.
					error.errorButton.debounceClick { send(UserMsg.LoadMessages) }
				}
				is State.Loading -> Unit
				// A null state is drawn as the empty layout, with the spinner off.
				null -> {
					refresh.isRefreshing = false
					content.visibleChild(R.id.empty_layout)
				}
			}
		}
	}
}

fun showMessageHeader(messageCount: Int): ListItemVB = item(UserUserMessageHeaderBinding::inflate) {
	// The plural form depends on the count: 0 and 1 have fixed strings, 2 to 4 use the few form
	// and any other value the many form. For example, 3 gives messages_few with "3" and 7 gives
	// messages_many.
	when (messageCount) {
		0 -> countOfMessage.text = string(R.string.messages_zero)
		1 -> countOfMessage.text = string(R.string.messages_one)
		in 2..4 -> countOfMessage.setText(root.formattedString(R.string.messages_few, messageCount.toString()))
		else -> countOfMessage.setText(root.formattedString(R.string.messages_many, messageCount.toString()))
	}
}

fun showMessageItemRead(item: MessageItem): ListItemVB = item(UserUserMessageReadItemBinding::inflate) {
	title.text = item.notificationData.title
	// When dateSent is null, the date and time views get null text.
	date.text = (item.dateSent?.dateFormat)
	time.text = (item.dateSent?.hoursAndMinutes)
	root.debounceClick {
		activity.startMessageNotificationActivity(item, NotificationOpener.Messages)
	}
}

fun showMessageItemUnread(item: MessageItem): ListItemVB = item(UserUserMessageUnreadItemBinding::inflate) {
	title.text = item.notificationData.title
	date.text = (item.dateSent?.dateFormat)
	time.text = (item.dateSent?.hoursAndMinutes)
	root.debounceClick {
		// The status-bar notification is cleared only when this message matches the stored last
		// push to show. The message is then marked read and opened.
		if (item.uniqId == preferences.loadLastPushIdToShow()?.messageData?.uniqId) {
			context.clearStatusBarNotification()
		}
		send(UserMsg.ReadMessage(item.uniqId))
		activity.startMessageNotificationActivity(item, NotificationOpener.Messages)
	}
}
