/*
 * Builds the home "for you" section. On attach it requests the section data, keeps the toolbar
 * title in step with the search locality, and renders the loading, empty, retry or content state
 * from S.forYouSectionItems. showHorizontalRecycler turns each ForYouType row into a horizontal
 * list of small or big cards, or into a promotion pager. Promotion pagers auto-advance on the
 * shared top-level timer. Card clicks log an analytics event and open restaurant detail, passing
 * either the current search locality or RestaurantLocality.Unknown, depending on the list type.
 */
package ui

import analytics.trackEvent
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import app.S
import app.forYouSectionItems
import app.flow
import app.onUiThread
import app.searchLocality
import app.send
import app.state
import app.takeOneNotNull
import common.ListItemVB
import common.activity
import common.attachedScope
import common.bind
import common.color
import common.debounceClick
import common.getMessage
import common.horizontal
import common.item
import common.string
import common.visibleChild
import common.visibleIf
import core.Msg
import functional.State
import functional.Update
import functional.rem
import java.util.Timer
import java.util.TimerTask
import model.ForYouType
import model.ListTypes
import model.Product
import model.Promotion
import model.RestaurantForYou
import model.RestaurantId
import model.RestaurantLocality
import model.UNKNOWN_RESTAURANT_ID
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ForForYouEmptyItemBinding
import sk.evlenex.bistro.databinding.ForForYouItemBigBinding
import sk.evlenex.bistro.databinding.ForForYouItemSmallBinding
import sk.evlenex.bistro.databinding.ForForYouItemsBinding
import sk.evlenex.bistro.databinding.ForForYouItemsPromotionBinding
import sk.evlenex.bistro.databinding.ForForYouSectionBinding
import ui.common.load
import ui.restaurant.startLocalityPickerActivity
import ui.restaurant_compose.startRestaurantDetailCompose

/**
 * startTimer cancels and replaces this timer, so only the most recently started promotion pager
 * keeps auto-advancing.
 */
var timer = Timer()//global timer for forYouPromotionPages

/**
 * A load is requested here, and again on every locality emission, pull-to-refresh and retry click.
 */
fun ForForYouSectionBinding.forYouSection() = with(root) {
    attachedScope {
        // Clears any menu items so the toolbar shows none in this section.
        forYouToolbarRestaurant.toolbarHome.menu.clear()
        send(Msg.LoadForYouSection)

        forYouToolbarRestaurant.homeTitleLayout.debounceClick {
            trackEvent("RestaurantsLocalityForYou")
            startLocalityPickerActivity(false)
        }
        // Each locality emission updates the title and requests a reload, so picking a new
        // locality refreshes the section.
        bind(S.searchLocality.flow) {
            forYouToolbarRestaurant.homeTitle.text = it.name
            send(Msg.LoadForYouSection)
        }
        bind(S.forYouSectionItems) {
            // The spinner shows on first load, or while existing content updates without
            // pull-to-refresh, so the spinner and the refresh indicator never show together.
            forYouLoading.visibleIf(it is State.Loading || it is State.Content && it.update == Update.Running && !forYouRefresh.isRefreshing)
            if (it != null && it is State.Content) {
                // Set again on every content emission, each time replacing the previous listener.
                forYouRefresh.setOnRefreshListener {
                    send(Msg.LoadForYouSection)
                    trackEvent("ForYouScreenView")
                }
                // This can only keep the indicator on, never switch it on: it stays true while the
                // update runs and it was already refreshing, and turns false once the update
                // finishes.
                forYouRefresh.isRefreshing = it.update is Update.Running && forYouRefresh.isRefreshing
                if (it.value.items.isEmpty()) {
                    forYouContent.visibleChild(R.id.for_you_empty_section)
                } else {
                    forYouContent.visibleChild(R.id.for_you_refresh)
                    // Each row becomes one item, followed by one extra empty item; three
                    // ForYouType rows give four items.
                    forYouRecycler.show(it.value.items.map { showHorizontalRecycler(it) } + item(ForForYouEmptyItemBinding::inflate))
                }
                // Runs after both the empty and the filled branch.
                forYouRecycler.restoreScroll()
            } else if (it != null && it is State.Failure) {
                forYouRefresh.isRefreshing = false
                forYouContent.visibleChild(R.id.for_you_retry)
                forYouRetry.errorText.text = it.value.getMessage(root.context)
                forYouRetry.errorButton.debounceClick { send(Msg.LoadForYouSection) }
            } else if (it !is State.Loading && it == null) {
                send(Msg.LoadForYouSection)
            }
        }
    }
}

/**
 * A list type that does not match its variant renders the empty item; for example, ForYouProducts
 * with RecentRestaurant gives an empty row.
 */
fun showHorizontalRecycler(item: ForYouType) = when (item) {
    is ForYouType.ForYouProducts -> when (item.listType) {
        ListTypes.RecentFood, ListTypes.BestsellerFood -> item(ForForYouItemsBinding::inflate) {
            forYouBigItemsName.text = item.name
            forYouBigItemsRecycler.horizontal()
            // rem binds the list type as the first argument, giving a one-argument mapper over the
            // products, so each small card knows which list it came from.
            forYouBigItemsRecycler.show(item.items.map(::showSmallItemProduct.rem(item.listType)))
        }
        ListTypes.DiscountFood -> item(ForForYouItemsBinding::inflate) {
            forYouBigItemsName.text = item.name
            forYouBigItemsRecycler.horizontal()
            // Discount food uses big cards, which take no list type because their click always
            // logs ForYouFoodDiscount.
            forYouBigItemsRecycler.show(item.items.map(::showBigItemProduct))
        }
        else -> item(ForForYouEmptyItemBinding::inflate)
    }
    is ForYouType.ForYouPromotions -> when (item.listType) {
        // Promotions render as a paging row with its own adapter, not as a horizontal recycler.
        ListTypes.Promotion -> showBigItemPromotions(item.items)
        else -> item(ForForYouEmptyItemBinding::inflate)
    }
    is ForYouType.ForYouRestaurantForYou -> when (item.listType) {
        ListTypes.RecentRestaurant, ListTypes.BestRatedRestaurant, ListTypes.DiscountRestaurant, ListTypes.FavouriteRestaurant -> {
            item(ForForYouItemsBinding::inflate) {
                forYouBigItemsName.text = item.name
                forYouBigItemsRecycler.horizontal()
                forYouBigItemsRecycler.show(item.items.map(::showSmallItemRestaurant.rem(item.listType)))
            }
        }
        else -> item(ForForYouEmptyItemBinding::inflate)
    }
}

fun showBigItemPromotions(item: List<Promotion>) = item(ForForYouItemsPromotionBinding::inflate) {
    // A new adapter is made on each bind; the attach listener compares it by identity to tell
    // whether the pager still shows these pages.
    val pages = MyPromotionPages(promotionPager, item)
    promotionPager.adapter = pages
    // After a saved page is applied, the field is set to 0, not null, so later binds still take
    // this branch and open on page 0.
    if ((activity as HomeActivity).promotionPagerCurrent != null) {
        promotionPager.currentItem = (activity as HomeActivity).promotionPagerCurrent ?: 0
        (activity as HomeActivity).promotionPagerCurrent = 0
    }
    fun startTimer() {
    // A cancelled java.util.Timer cannot schedule again, so a fresh one is created after cancel
    // and purge.
    timer.cancel()
    timer.purge()
    timer = Timer()
    // advance to the next promotion every 5 seconds, wrapping to the first one
    timer.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
           // Runs on the timer thread, and onUiThread moves the page change onto the UI thread.
           // With 3 promotions the pages go 0→1→2→0; with none the target is always 0.
           onUiThread { promotionPager.currentItem = if(item.size > promotionPager.currentItem+1) promotionPager.currentItem+1 else 0 }
        }
    }, 5000, 5000)
    }
    // Starts at once on bind, replacing any other pager's auto-advance.
    startTimer()
    // Auto-advance stops while the pager is detached and starts again when it is attached.
    promotionPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // If the pager has since been given another adapter, this listener no longer matches
            // it and removes itself on the next attach; otherwise auto-advance restarts.
            if (promotionPager.adapter === pages) startTimer() else promotionPager.removeOnAttachStateChangeListener(this)
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Stops auto-advance only while this pager still shows these pages.
            if (promotionPager.adapter === pages) timer.cancel()
        }
    })
}

fun showBigItemProduct(item: Product) =
        item(ForForYouItemBigBinding::inflate) {
            // apply returns the non-null image, so the placeholder is set only when image is null.
            item.image?.apply(forYouBigImage::load)
                    ?: forYouBigImage.setImageResource(R.drawable.img_food_universal)
            // The placeholder is centered whole, while real photos are cropped to fill.
            forYouBigImage.scaleType = if (item.image == null) {
                ImageView.ScaleType.CENTER_INSIDE
            } else {
                ImageView.ScaleType.CENTER_CROP
            }

            forYouItemBigRestaurantName.text = item.restaurantName
            forYouItemBigFoodName.text = item.name
            // A null price leaves the text empty; the struck-through original price sits beside
            // the discount price.
            forYouItemBigFoodOriginalPrice.text = item.price?.getEur()

            forYouItemBigFoodOriginalPrice.paintFlags =
                    forYouItemBigFoodOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            forYouItemBigFoodPrice.text = item.discountPrice?.getEur()

            root.debounceClick {
                attachedScope {
                    // The locality is read from the flow here, not from a snapshot of state as in
                    // the small cards.
                    S.searchLocality.flow.takeOneNotNull { locality ->
                        trackEvent("ForYouFoodDiscount")
                        // The numeric id is the UNKNOWN_RESTAURANT_ID constant, so the restaurant
                        // is given by its sef name, and productId passes the tapped product on.
                        activity.startRestaurantDetailCompose(RestaurantId(UNKNOWN_RESTAURANT_ID, item.restaurantSefName), item.restaurantName, locality.toRestaurantLocality(), productId = item.idProduct)
                    }
                }
            }

        }

fun showSmallItemProduct(type: ListTypes, item: Product) =
        item(ForForYouItemSmallBinding::inflate) {
            item.image?.apply(forYouSmallImage::load)
                    ?: forYouSmallImage.setImageResource(R.drawable.img_food_universal)

            forYouItemName.text = item.name
            forYouItemDescription.text = item.restaurantName
            forYouItemName.setTextColor(color(R.color.green))

            root.debounceClick {
                attachedScope {
                    // A snapshot of the search locality, read at click time.
                    val locality = state.value().searchLocality
                    when (type) {
                        ListTypes.RecentFood -> {
                            trackEvent("ForYouFoodRecent")
                            // Recent food opens with an Unknown locality, while discount and
                            // bestseller food pass the current search locality.
                            activity.startRestaurantDetailCompose(RestaurantId(UNKNOWN_RESTAURANT_ID, item.restaurantSefName), item.restaurantName, RestaurantLocality.Unknown, productId = item.idProduct)
                        }
                        ListTypes.DiscountFood -> {
                            trackEvent("ForYouFoodDiscount")
                            activity.startRestaurantDetailCompose(RestaurantId(UNKNOWN_RESTAURANT_ID, item.restaurantSefName), item.restaurantName, locality.toRestaurantLocality(), productId = item.idProduct)
                        }
                        ListTypes.BestsellerFood -> {
                            trackEvent("ForYouFoodBestseller")
                            activity.startRestaurantDetailCompose(RestaurantId(UNKNOWN_RESTAURANT_ID, item.restaurantSefName), item.restaurantName, locality.toRestaurantLocality(), productId = item.idProduct)
                        }
                        else -> {}
                    }
                }
            }
        }

fun showSmallItemRestaurant(type: ListTypes, item: RestaurantForYou) =
        item(ForForYouItemSmallBinding::inflate) {
            // No fallback image, unlike the product cards.
            item.image?.apply(forYouSmallImage::load)
            root.debounceClick {
                val locality = state.value().searchLocality
                when (type) {
                    // Only best-rated restaurants pass the search locality; recent, discount and
                    // favourite ones open with Unknown.
                    ListTypes.RecentRestaurant -> {
                        trackEvent("ForYouRestaurantRecent")
                        activity.startRestaurantDetailCompose(RestaurantId(UNKNOWN_RESTAURANT_ID, item.sefName), item.name, RestaurantLocality.Unknown)
                    }
                    ListTypes.BestRatedRestaurant -> {
                        trackEvent("ForYouRestaurantBestRated")
                        activity.startRestaurantDetailCompose(RestaurantId(UNKNOWN_RESTAURANT_ID, item.sefName), item.name, locality.toRestaurantLocality())
                    }
                    ListTypes.DiscountRestaurant -> {
                        trackEvent("ForYouRestaurantDiscount")
                        activity.startRestaurantDetailCompose(RestaurantId(UNKNOWN_RESTAURANT_ID, item.sefName), item.name, RestaurantLocality.Unknown)
                    }
                    ListTypes.FavouriteRestaurant -> {
                        trackEvent("ForYouRestaurantFavorite")
                        activity.startRestaurantDetailCompose(RestaurantId(UNKNOWN_RESTAURANT_ID, item.sefName), item.name, RestaurantLocality.Unknown)
                    }
                    else -> return@debounceClick
                }
            }
            // Zero padding lets the restaurant image fill its view.
            forYouSmallImage.setPadding(0, 0, 0, 0)
            forYouItemName.text = item.name
            // Open takes priority over preorder: isOpened=false with canPreorder=true shows
            // preorder_confirm, and both false shows closed.
            forYouItemDescription.text = string(if (item.isOpened) R.string.restaurant_state_opened else if (item.canPreorder) R.string.preorder_confirm else R.string.restaurant_state_closed)
            // Restaurant names use on_surface, while product names are green.
            forYouItemName.setTextColor(color(R.color.on_surface))
        }
