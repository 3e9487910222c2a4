/*
 * Drives the order-rating screen, where a delivery is rated early, on time or late with minutes,
 * and food is rated either overall or per product. It then submits the rating as a new one or as
 * an edit. The private `orderRating` cache holds the draft: `rating()` seeds it once, view
 * listeners and composables copy-update it, and `refreshLayout` redraws the views from it. Edit
 * mode first fills the draft from loaded rating data, unless the draft was already filled. The
 * submit button turns the draft into an `OrderRating` message, and the session's submit state
 * later closes the screen or reports the error.
 */
package ui

import analytics.trackEvent
import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.activeSession
import app.gson
import app.notNullFlow
import app.send
import app.toJson
import common.activity
import common.attachedScope
import common.bind
import common.color
import common.debounceClick
import common.doOnce
import common.formattedString
import common.getMessage
import common.goneIf
import common.hideKeyboardOnTouch
import common.onFinishedUpdate
import common.progressDialog
import common.px
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbarResumed
import common.string
import common.visibleIf
import core.UserMsg
import functional.State
import functional.get
import functional.ifError
import model.DeliveryType
import model.FoodRating
import model.MerchandiseType
import model.OrderDetail
import model.OrderRating
import model.ProductForRating
import model.dataForRatingEdit
import model.submitRating
import shared.AtomicCache
import shared.updateFlow
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserUserOrderRatingBinding
import ui.common.RatingFood
import ui.common.RatingStarsWithStroke
import ui.common.bubbbleseekbar.BubbleSeekBar

/**
 * Intent extra key under which the order travels as JSON. The rating type uses the `RatingType`
 * class name as its key instead.
 */
private const val RATING_ORDER = "RATING_ORDER"

/**
 * Opens the rating screen for an order that has no rating yet. Both launchers pass the same two
 * extras, which `rating()` reads back.
 */
fun View.startRating(order: OrderDetail) {
    context.startActivity(Intent(context, CreateRatingActivity::class.java).also {
        it.putExtra(RATING_ORDER, order.toJson())
        it.putExtra(RatingType::class.java.name, RatingType.NEW_RATING)
    })
}

/**
 * Same launch as `startRating`, but flagged as an edit. The screen then loads the existing rating
 * by `order.ratingHash` before showing it.
 */
fun View.startEditRating(order: OrderDetail) {
    context.startActivity(Intent(context, CreateRatingActivity::class.java).also {
        it.putExtra(RATING_ORDER, order.toJson())
        it.putExtra(RatingType::class.java.name, RatingType.EDIT_RATING)
    })
}

/**
 * Draft rating shared by the screen setup, the listeners and the composables. It is file-level, so
 * it outlives a single binding. It stays null until `rating()` seeds it, and every updater passes
 * null through unchanged.
 */
private val orderRating = AtomicCache<OrderRatingCache?>(null)

/**
 * Wires the whole screen to the activity's intent and the shared draft. Both extras must be
 * present: the `!!` and the unchecked cast throw if the activity was started without them.
 */
internal fun UserUserOrderRatingBinding.rating() = with(root) {
    val order = gson.fromJson(activity.intent.getStringExtra(RATING_ORDER)!!, OrderDetail::class.java)
    val ratingType = activity.intent.getSerializableExtra(RatingType::class.java.name) as RatingType
    val context = root.context
    val dialog =
        context.progressDialog(string(R.string.rating_dialog_please_wait), "")
    toolbar.toolbarHome.title = string(R.string.rating_title)
    // A `var` because edit data replaces the product list. `refresh` reads this variable when it
    // runs, so later refreshes see the loaded products.
    var products = order.productsForRating

    // Redraws from the current draft; does nothing while the draft is still null.
    fun refresh() = orderRating.value()?.let { refreshLayout(it, order, products) }

    // Seeds a fresh draft only on the first run of the `doOnce` block, so the seed step does not
    // overwrite an existing draft.
    doOnce { orderRating.updateFlow { OrderRatingCache() } }

    // The seekbar's bubble is positioned relative to its container, so each scroll asks it to
    // recompute that offset.
    orderRatingScroll.setOnScrollChangedListener { _, _, _, _, _ ->
        ratingDeliverySeekbar.correctOffsetWhenContainerOnScrolling()
    }

    orderRatingScroll.hideKeyboardOnTouch()

    // CHANGING transitions animate the size changes caused by the visibility toggles in
    // `refreshLayout`.
    ratingAnimationParent.layoutTransition = LayoutTransition()
    ratingAnimationParent.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

    ratingDeliveryWrong.layoutTransition = LayoutTransition()
    ratingDeliveryWrong.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

    // Tapping anywhere in the comment area focuses the text field.
    ratingCommentLayout debounceClick {
        ratingComment.requestFocusFromTouch()
    }

    // Does nothing if the draft is null. Otherwise both branches build the same `OrderRating`. The
    // edit branch also sends `ratingHash` to identify the rating being replaced.
    rateButton debounceClick {
        orderRating.value()?.also {
            if (ratingType == RatingType.NEW_RATING) {
                root.trackEvent("ReviewSave")
                send(
                    UserMsg.SubmitRating(
                        order.id, OrderRating(
                            comment = ratingComment.string.trim().replace("\"", "“"),
                            delivery = it.deliveryRating,
                            deliveryTime = it.deliveryTime,
                            food = if (it.isOverall) {
                                // Food is sent either as one overall grade or as the per-product
                                // map, chosen by `isOverall`. The other part of the draft is not
                                // sent.
                                FoodRating.Overall(it.overallRating)
                            } else {
                                FoodRating.Products(it.foodRating)
                            },
                            isBistroCarrier = order.bistroCarrier
                        )
                    )
                )
            } else {
                root.trackEvent("ReviewEditSave")
                send(
                    UserMsg.EditRating(
                        order.id, order.ratingHash, OrderRating(
                            comment = ratingComment.string.trim().replace("\"", "“"),
                            delivery = it.deliveryRating,
                            deliveryTime = it.deliveryTime,
                            food = if (it.isOverall) {
                                FoodRating.Overall(it.overallRating)
                            } else {
                                FoodRating.Products(it.foodRating)
                            },
                            isBistroCarrier = order.bistroCarrier
                        )
                    )
                )
            }
        }
    }

    // Subscriptions and listeners below live in the view's attached scope.
    attachedScope {
        // Tracks the submit request: the progress dialog follows its state, and `onFinishedUpdate`
        // runs the success or the error block.
        bind(activeSession.submitRating.notNullFlow) { addingRating ->
            dialog.showBy(addingRating)
            onFinishedUpdate(addingRating, {
                // On success the activity finishes and a long toast confirms it. The wording
                // differs for restaurant orders and product orders.
                activity.finish()
                Toast.makeText(
                    context, string(
                        if (order.merchandiseType == MerchandiseType.Restaurant) R.string.user_rating_created else R.string.user_rating_product_created
                    ), Toast.LENGTH_LONG
                ).run {
                    // Toast sits at the bottom, lifted by `root.px(90)`. It has a green background
                    // and white message text. The text is only recoloured if the toast view has a
                    // `TextView` with id `message`.
                    setGravity(Gravity.BOTTOM, 0, root.px(90))
                    view!!.background = ColorDrawable(color(R.color.green))
                    val text = view!!.findViewById<View>(android.R.id.message) as? TextView
                    text?.setTextColor(0xFFFFFFFF.toInt())
                    show()
                }
            }, {
                // Errors either open the unexpected-error dialog or show their message in a
                // snackbar, as `shouldShowUnExceptedDialog` decides.
                addingRating.ifError { error ->
                    if (error.shouldShowUnExceptedDialog()) {
                        error.showUnExceptedDialog(context)
                    } else {
                        snackbarResumed(error.getMessage(context))
                    }
                }
            })
        }

        // Edit mode requests the stored rating and binds the loaded state for that hash.
        if (ratingType == RatingType.EDIT_RATING) {
            send(UserMsg.LoadOrderRating(order.ratingHash))
            bind(activeSession.dataForRatingEdit.get(order.ratingHash)) { state ->
                dialog.showBy(state)
                if (state is State.Content) {
                    // Loaded products replace the order's own list, keeping only id and name.
                    products = state.value.products.map { ProductForRating(it.idProduct, it.name) }
                    orderRating.updateFlow {
                        // Fills the draft only while `changed` is false. Setting it to true makes
                        // later emissions leave the user's edits alone.
                        if (it != null && !it.changed) {
                            ratingComment.string = state.value.comment
                            // Delivery status 1 maps to early, 2 to on time, and anything else to
                            // late. A stored late value of 130 goes back onto the seekbar as 120.
                            // For example, 130 becomes `Later(120)`, while 45 stays `Later(45)`.
                            val deliveryType = when (state.value.deliveryStatus) {
                                1 -> DeliveryType.Before(state.value.deliveryTime)
                                2 -> DeliveryType.InTime
                                else -> DeliveryType.Later(state.value.deliveryTime.takeIf { time -> time != 130 }
                                    ?: 120)
                            }
                            it.copy(
                                changed = true,
                                deliveryRating = state.value.deliveryGrade,
                                deliveryTime = deliveryType,
                                overallRating = state.value.foodGrade,
                                foodRating = state.value.products.map { ordered -> ordered.idProduct to ordered.grade }
                                    .toMap().toMutableMap(),
                                // without any product grade the food was rated as a whole
                                isOverall = state.value.products.all { ordered -> ordered.grade == 0 }
                            )
                        } else {
                            it
                        }
                    }
                    // Redraws with the filled draft and the new product list.
                    refresh()
                } else if (state is State.Failure) {
                    if (state.value.shouldShowUnExceptedDialog()) {
                        state.value.showUnExceptedDialog(context)
                    } else {
                        snackbarResumed(state.value.getMessage(context))
                    }
                }
            }
        }

        // First draw from whatever draft already exists.
        refresh()

        // Checked means no minutes are given. The seekbar and time hide, and an early or late
        // choice keeps its type but with null minutes. Unchecking reads the minutes back from the
        // seekbar. On-time is unaffected.
        ratingDeliveryCheck.setOnCheckedChangeListener { _, isChecked ->
            ratingDeliverySeekbar visibleIf !isChecked
            ratingDeliveryTime visibleIf !isChecked
            orderRating.updateFlow {
                if (it == null) return@updateFlow null
                it.copy(
                    deliveryTime = when (it.deliveryTime) {
                        is DeliveryType.Before -> {
                            DeliveryType.Before(if (!isChecked) ratingDeliverySeekbar.progress else null)
                        }
                        is DeliveryType.InTime -> DeliveryType.InTime
                        is DeliveryType.Later -> {
                            // the seekbar's maximum of 120 is stored as 130, meaning "more than 120 minutes"
                            var minuts: Int? = ratingDeliverySeekbar.progress
                            if (minuts == 120) minuts = 130
                            DeliveryType.Later(if (!isChecked) minuts else null)
                        }
                    }
                )
            }
        }

        // The three delivery buttons consume every touch by returning true. Their checked state is
        // therefore set only by `selectDeliveryType` during `refresh`, not by the widgets
        // themselves.
        ratingBefore.setOnTouchListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Pressing the current choice again re-reads the seekbar, or sets null minutes if
                // the checkbox is on. Switching from another type unchecks the box and starts at 1
                // minute.
                orderRating.updateFlow {
                    if (it == null) return@updateFlow null
                    it.copy(
                        deliveryTime = if (it.deliveryTime is DeliveryType.Before) {
                            val minutes = ratingDeliverySeekbar.progress
                            DeliveryType.Before(if (ratingDeliveryCheck.isChecked) null else minutes)
                        } else {
                            ratingDeliveryCheck.isChecked = false
                            DeliveryType.Before(1)
                        }
                    )
                }
                refresh()
            }
            return@setOnTouchListener true
        }
        // On-time carries no minutes, so pressing it just sets the type and redraws.
        ratingIntime.setOnTouchListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_DOWN) {
                orderRating.updateFlow {
                    if (it == null) return@updateFlow null
                    it.copy(deliveryTime = DeliveryType.InTime)
                }
                refresh()
            }
            return@setOnTouchListener true
        }
        // Mirrors the early button. Seekbar readings of 120 are stored as 130, and switching in
        // from another type starts at 1 minute.
        ratingLater.setOnTouchListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_DOWN) {
                orderRating.updateFlow {
                    if (it == null) return@updateFlow null
                    it.copy(
                        deliveryTime = if (it.deliveryTime is DeliveryType.Later) {
                            var minutes: Int? = ratingDeliverySeekbar.progress
                            if (minutes == 120) minutes = 130
                            DeliveryType.Later(if (ratingDeliveryCheck.isChecked) null else minutes)
                        } else {
                            ratingDeliveryCheck.isChecked = false
                            DeliveryType.Later(1)
                        }
                    )
                }
                refresh()
            }
            return@setOnTouchListener true
        }

        // Writes each seekbar change into the draft without calling `refresh`. Dragging therefore
        // updates data but does not redraw the layout.
        ratingDeliverySeekbar.setOnProgressChangedListener(object :
            BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Keeps the current type. Minutes become null while the checkbox is on, and late
                // values map 120 to 130 as above.
                orderRating.updateFlow {
                    if (it == null) return@updateFlow null
                    it.copy(
                        deliveryTime = when (it.deliveryTime) {
                            is DeliveryType.Before -> {
                                DeliveryType.Before(if (!ratingDeliveryCheck.isChecked) progress else null)
                            }
                            is DeliveryType.InTime -> {
                                DeliveryType.InTime
                            }
                            is DeliveryType.Later -> {
                                var minuts: Int? = progress
                                if (minuts == 120) minuts = 130
                                DeliveryType.Later(if (!ratingDeliveryCheck.isChecked) minuts else null)
                            }
                        }
                    )
                }
            }

            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float
            ) {

            }

            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }

        })

        // The food-mode switch only makes sense when there are products to rate individually.
        foodRatingSwitch visibleIf products.isNotEmpty()
        foodRatingSwitchDivider.root.visibleIf(products.isNotEmpty())

        // Flips between overall and per-product food rating, then redraws to swap the composable.
        foodRatingSwitch debounceClick {
            root.trackEvent("ReviewDetailed")
            orderRating.updateFlow {
                it?.copy(isOverall = !it.isOverall)
            }
            refresh()
        }
    }
}

/**
 * Fills `ratingsCompose` according to the draft's food mode. The switch label changes with the
 * mode and, in per-product mode, with the merchandise type.
 */
fun UserUserOrderRatingBinding.showRating(
    cachedOrder: OrderRatingCache,
    products: List<ProductForRating>,
    merchandiseType: MerchandiseType
) {
    // Overall mode shows one star bar that starts at the draft's overall grade. Each change is
    // written straight into the draft without a redraw.
    if (cachedOrder.isOverall) {
        val rating = cachedOrder.overallRating.toFloat()
        foodRatingSwitch.text = string(R.string.user_user_rating_food)
        ratingsCompose.apply {
            // Keeps the composition until the view tree's lifecycle is destroyed rather than on
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RatingStarsWithStroke(Modifier.padding(16.dp), rating = rating) { newRating ->
                    orderRating.updateFlow {
                        it?.copy(overallRating = newRating)
                    }
                }
            }
        }
    } else {
        foodRatingSwitch.text = string(if (merchandiseType == MerchandiseType.Restaurant) R.string.user_rating_overall_food else R.string.user_rating_overall)
        ratingsCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Per-product mode hands the product list, the current draft and the shared cache
                // to `RatingFood`, which can update them.
                RatingFood(products, cachedOrder, orderRating)
            }
        }
    }
}

/**
 * Rebuilds every delivery and food view from a snapshot of the draft.
 */
fun UserUserOrderRatingBinding.refreshLayout(
    cachedOrder: OrderRatingCache,
    order: OrderDetail,
    products: List<ProductForRating>
) {
    changeSeekbarColor(cachedOrder.deliveryTime)
    changeNames(cachedOrder.deliveryTime)
    // The seekbar is reconfigured before the checkbox is set below. Setting the checkbox fires its
    // listener, which reads the seekbar progress back into the draft, so the progress must already
    // be the restored value.
    changeSeekbar(cachedOrder.deliveryTime, order)
    selectDeliveryType(cachedOrder)
    setCorrectItemNaming(order.merchandiseType)
    // Checked when early or late has no minutes. For example, `Later(null)` or `Before(0)` checks
    // it, and `Later(45)` does not. On-time always leaves it unchecked.
    ratingDeliveryCheck.isChecked = when (val time = cachedOrder.deliveryTime) {
        is DeliveryType.InTime -> false
        is DeliveryType.Before -> (time.minutes ?: 0) == 0
        is DeliveryType.Later -> (time.minutes ?: 0) == 0
    }
    foodRatingSwitch visibleIf products.isNotEmpty()
    foodRatingSwitchDivider.root.visibleIf(products.isNotEmpty())
    // Takeaway orders hide the whole delivery section. Orders with the Bistro carrier hide only
    // the delivery star rating.
    ratingDeliveryAll goneIf order.isTakeaway
    ratingDeliveryRating goneIf order.bistroCarrier
    // The wrong-time panel appears for early or late delivery only.
    ratingDeliveryWrong visibleIf (cachedOrder.deliveryTime !is DeliveryType.InTime)
    ratingDeliverySeekbar visibleIf !ratingDeliveryCheck.isChecked
    ratingDeliveryTime visibleIf !ratingDeliveryCheck.isChecked
    ratingTime.text = root.formattedString(
        R.string.rating_delivery_time,
        order.deliveryTime ?: "--:--"
    )
    // Early delivery is capped by the order's confirmed delivery time. Other cases show the late
    // scale's top as ">120" minutes.
    ratingMaxValue.text = if (cachedOrder.deliveryTime is DeliveryType.Before) "${order.confirmedDeliveryTime}${
        string(
            R.string.min
        )
    }" else ">120${string(R.string.min)}"

    // Delivery stars write each new grade into the draft without redrawing.
    deliveryRatingCompose.apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            RatingStarsWithStroke(
                Modifier.padding(16.dp),
                rating = cachedOrder.deliveryRating.toFloat()
            ) { newRating ->
                orderRating.updateFlow {
                    it?.copy(deliveryRating = newRating)
                }
            }
        }
    }
    showRating(cachedOrder, products, order.merchandiseType)

    // The selected delivery button's text is white and the others use the surface text colour.
    ratingBeforeText.setTextColor(color(if (cachedOrder.deliveryTime is DeliveryType.Before) R.color.white else R.color.on_surface))
    ratingIntimeText.setTextColor(color(if (cachedOrder.deliveryTime is DeliveryType.InTime) R.color.white else R.color.on_surface))
    ratingLaterText.setTextColor(color(if (cachedOrder.deliveryTime is DeliveryType.Later) R.color.white else R.color.on_surface))
}

/**
 * Picks labels by merchandise type: taste and order-note wording for restaurants, quality and
 * product wording otherwise.
 */
private fun UserUserOrderRatingBinding.setCorrectItemNaming(merchandiseType: MerchandiseType) {
    itemRatingTitle.setText(if (merchandiseType == MerchandiseType.Restaurant) R.string.user_rating_taste else R.string.user_rating_quality)
    ratingCommentTitle.setText(if (merchandiseType == MerchandiseType.Restaurant) R.string.order_note_desc else R.string.order_note_desc_product)
}

/**
 * Exactly one of the three buttons ends up checked, because `DeliveryType` has those three cases
 * in the `when` used elsewhere.
 */
private fun UserUserOrderRatingBinding.selectDeliveryType(order: OrderRatingCache) {
    ratingBefore.isChecked = order.deliveryTime is DeliveryType.Before
    ratingIntime.isChecked = order.deliveryTime is DeliveryType.InTime
    ratingLater.isChecked = order.deliveryTime is DeliveryType.Later
}

/**
 * Sets the seekbar range and position for the chosen type. Early uses 0 to
 * `confirmedDeliveryTime`, late uses 0 to 120, and on-time is reset to 0 on 120. Missing minutes
 * start at 0.
 */
fun UserUserOrderRatingBinding.changeSeekbar(delivery: DeliveryType, order: OrderDetail) {
    if (delivery is DeliveryType.InTime) {
        ratingDeliverySeekbar.configBuilder
            .max(120f)
            .progress(0f)
            .build()
    } else if (delivery is DeliveryType.Before) {
        ratingDeliverySeekbar.configBuilder
            .max(order.confirmedDeliveryTime.toFloat())
            .progress((delivery as? DeliveryType.Before)?.minutes?.toFloat() ?: 0f)
            .build()
    } else if (delivery is DeliveryType.Later) {
        ratingDeliverySeekbar.configBuilder
            .max(120f)
            .progress((delivery as? DeliveryType.Later)?.minutes?.toFloat() ?: 0f)
            .build()
    }
}

/**
 * Green marks an early delivery on the seekbar's track, bubble and thumb. Both other types get
 * red.
 */
fun UserUserOrderRatingBinding.changeSeekbarColor(delivery: DeliveryType) {
    val isEarly =
        color(
            if (delivery is DeliveryType.Before) R.color.green else R.color.red
        )
    ratingDeliverySeekbar.setSecondTrackColor(isEarly)
    ratingDeliverySeekbar.setBubbleColor(isEarly)
    ratingDeliverySeekbar.setThumbColor(isEarly)
}

/**
 * On-time leaves the wrong-time title empty, since that panel is hidden in that case.
 */
fun UserUserOrderRatingBinding.changeNames(delivery: DeliveryType) {
    ratingDeliveryWrongTimeTitle.text = when (delivery) {
        is DeliveryType.InTime -> ""
        is DeliveryType.Before -> string(R.string.rating_delivery_wrong_before)
        is DeliveryType.Later -> string(R.string.rating_delivery_wrong_later)
    }
}
