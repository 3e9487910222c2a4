/*
 * Shows one message notification in its own activity and runs the action it carries. Callers start
 * MessageNotificationActivity with the item as JSON and the opener's enum name as extras. The view
 * setup collects newNotification and fills the title, text, image and buttons for each non-null
 * item it emits. The main button sends campaign tracking when UTM data exists, dispatches on the
 * action type to a scheme runner or screen, then finishes without a transition. Back press and a
 * tap on the content area also close the screen.
 */
package ui

import analytics.getGaTracker
import app.logCrash
import app.state
import app.toJson
import common.activity
import common.attachedScope
import common.bind
import common.context
import common.debounceClick
import common.doOnce
import common.finish
import common.finishWithoutAnimation
import common.isNotBlank
import common.onBackPressed
import common.setTextOrGone
import common.string
import common.visibleIf
import kotlinx.coroutines.flow.filterNotNull
import model.MessageActionType
import model.MessageItem
import model.UTMParams
import scheme.filterQueryParameter
import scheme.runLoginAction
import scheme.runRestaurantAction
import scheme.runSearchAction
import scheme.runUrlAction
import scheme.runWebViewAction
import shared.AtomicCache
import shared.flow
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserUserMessageNotificationBinding
import ui.common.load
import ui.user.orders.startTrackingOrderDetail
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.gms.analytics.HitBuilders
import java.net.URL

/**
 * Intent extra keys: DEEP_LINK_OPENER carries a NotificationOpener name and NOTIFICATION_ITEM
 * carries the item's JSON.
 */
internal const val DEEP_LINK_OPENER = "DEEP_LINK_OPENER"
internal const val NOTIFICATION_ITEM = "NOTIFICATION_ITEM"
private const val REMOTE_MESSAGE = "REMOTE_MESSAGE"
/**
 * Shared holder for the item to render; it starts as null, and nulls are filtered out before
 * display.
 */
internal val newNotification = AtomicCache<MessageItem?>(null)

/**
 * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top, and overridePendingTransition(0,
 * 0) removes the opening animation.
 */
fun Activity.startMessageNotificationActivity(notification: MessageItem, opener: NotificationOpener) {
    val intent = Intent(this, MessageNotificationActivity::class.java).apply {
        putExtra(NOTIFICATION_ITEM, notification.toJson())
        putExtra(DEEP_LINK_OPENER, opener.name)
    }
    this.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
    overridePendingTransition(0, 0)
}

/**
 * A plain Context has no task of its own, so NEW_TASK is needed here; NO_ANIMATION stands in for
 * overridePendingTransition, which only an Activity offers.
 */
fun Context.startMessageNotificationActivity(notification: MessageItem, opener: NotificationOpener) {
    val intent = Intent(this, MessageNotificationActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        putExtra(NOTIFICATION_ITEM, notification.toJson())
        putExtra(DEEP_LINK_OPENER, opener.name)
    }
    this.startActivity(intent)
}

fun UserUserMessageNotificationBinding.messageNotificationView() = with(root) {
    activity.onBackPressed {
        root.activity.finishWithoutAnimation()
    }
    messageNotificationContent.debounceClick {
        root.activity.finishWithoutAnimation()
    }
    attachedScope {
        // With filterNotNull, setting the cache back to null leaves the current content on screen
        // instead of clearing it.
        bind(root, newNotification.flow.filterNotNull()) { notification ->
            this@messageNotificationView.showMessageDetail(notification, this@messageNotificationView)
        }
    }
}

fun UserUserMessageNotificationBinding.showMessageDetail(item: MessageItem, attached: ViewBinding) {
    val binding = this
    // A missing or unknown opener name makes the !! or valueOf throw, so opener falls back to null
    // and the event action reads "Show from null".
    val openerName = binding.activity.intent.getStringExtra(DEEP_LINK_OPENER)
    val opener = try {
        NotificationOpener.valueOf(openerName!!)
    } catch (e: Exception) {
        null
    }

    binding.root.doOnce {
        // When the item has no UTM campaign, the event label is an empty string.
        binding.context.getGaTracker().send(HitBuilders.EventBuilder().setCategory("Notification").setAction("Show from ${opener?.name}").setLabel(item.notificationData.utm?.campaign ?: "").build())
    }

    val notificationData = item.notificationData
    binding.title.setTextOrGone(item.notificationData.title)
    binding.text.setText(notificationData.message)
    // An item without an image shows the bundled message drawable.
    if (item.notificationData.image != null) {
        binding.image.load(item.notificationData.image!!)
    } else {
        binding.image.setImageResource(R.drawable.img_message)
    }
    // The dismiss button is visible only for rate actions, so the user can close without rating.
    binding.dismiss.visibleIf(notificationData.action.type == MessageActionType.rate)
    binding.dismiss.debounceClick {
        binding.finish()
        binding.activity.overridePendingTransition(0, 0)
    }

    state.value().session
    // A null or blank label falls back to the tutorial_done string.
    binding.showMoreButton.text = item.notificationData.actionButtonLabel?.takeIf { it.isNotBlank() } ?: string(R.string.tutorial_done)
    // Action type none gets the second branch, where the button only tracks and closes.
    if (notificationData.action.type != MessageActionType.none) {
        binding.showMoreButton.debounceClick {
            // The UTM fields are packed into a deeplink URL so the tracker can read the campaign
            // parameters from it.
            item.notificationData.utm?.createDeeplinkForMarketing()?.let {
                binding.activity.getGaTracker().send(HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(it).build())
            }
            when (notificationData.action.type) {
                MessageActionType.search -> {
                    // A search with a URL passes its location parameter and filtered query; a
                    // search without one opens home at position 0.
                    val link = notificationData.action.url?.let { Uri.parse(it) }
                    if (link != null) {
                        binding.activity.runSearchAction(link.getQueryParameter("location"), link.query.filterQueryParameter())
                    } else {
                        binding.context.startHomeOnPosition(0)
                    }
                }
                MessageActionType.restaurant -> binding.activity.runRestaurantAction(notificationData.action.restaurant)
                MessageActionType.url -> binding.activity.runUrlAction(notificationData.action.url?.let { URL(it) })
                MessageActionType.webview -> binding.activity.runWebViewAction(notificationData.action.view, item.notificationData.title)
                MessageActionType.login -> binding.activity.runLoginAction()
                MessageActionType.rate -> binding.root.startUserOrderDetail(notificationData.action.rateOrderId, "", true)
                // Any failure to start the viewer is caught and reported with the URL, and the
                // screen still closes.
                MessageActionType.browser -> try {
                    ContextCompat.startActivity(binding.context, Intent(Intent.ACTION_VIEW, Uri.parse(notificationData.action.url)), null)
                } catch (e: Throwable) {
                    logCrash(Throwable("NOTIFICATION -> URl: ${notificationData.action.url}; ${e.message}"))
                }
                MessageActionType.autoinsert, MessageActionType.none -> {}
                // A tracking action without an orderHash opens nothing.
                MessageActionType.tracking -> notificationData.action.orderHash?.let { orderHash -> binding.context.startTrackingOrderDetail(orderHash) }
            }
            // Every action type ends here, so this screen closes even when another screen was
            // started.
            binding.finish()
            binding.activity.overridePendingTransition(0, 0)
        }

    } else {
        binding.showMoreButton.debounceClick {
            item.notificationData.utm?.createDeeplinkForMarketing()?.let {
                binding.context.getGaTracker().send(HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(it).build())
            }
            binding.finish()
            binding.activity.overridePendingTransition(0, 0)
        }
    }
}

/**
 * Each UTM field fills its matching query parameter as its string form.
 */
private fun UTMParams.createDeeplinkForMarketing() = "bistro://deeplink?utm_source=$source&utm_medium=$medium&utm_campaign=$campaign&utm_term=$term&utm_content=$content"
