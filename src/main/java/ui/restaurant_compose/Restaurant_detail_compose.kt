/*
 * Shows one restaurant or shop: its menu in a collapsing layout or a search view, with a cart
 * sheet laid over it. startRestaurantDetailCompose packs the id, locality and options into intent
 * extras. Content reads them once, derives the locality and the restaurant from store selectors,
 * and feeds them into produceState, which decides whether the loading, error or content screen is
 * drawn. Side work runs in effects keyed on those values: loading, pending food, location and cart
 * checks, the reorder, and the deferred meal or preview. The cart is a classic view inflated
 * through AndroidView, and its floating button is added and removed by showCartButton.
 */
package ui.restaurant_compose

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.gson
import app.send
import app.toJson
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transformation.FabTransformationSheetBehavior
import common.BaseActivityWithCompose
import common.debounceClick
import common.inflate
import common.invisible
import common.isVisible
import common.px
import core.CartMsg
import core.RestaurantMsg
import functional.State
import functional.getValueOrNull
import kotlinx.coroutines.delay
import model.FoodId
import model.Order
import model.RestaurantId
import model.RestaurantLocality
import model.RestaurantLocalityWrapper
import model.SelectableFood
import model.ServiceType
import model.millisUntilOpens
import model.willOpenToday
import shared.selectState
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RestaurantDetailCartBinding
import ui.getReferralResult
import ui.ordersCart
import ui.restaurant.startAllergens
import ui.restaurant_compose.detail.CategoryPicker
import ui.restaurant_compose.detail.DialogLogic
import ui.restaurant_compose.detail.SelectCategoryContract
import ui.restaurant_compose.detail.collapsing_toolbar.Collapsing
import ui.restaurant_compose.info.startRestaurantInfoCmp
import ui.startHomeActivityClear
import ui.startRestaurantReview
import androidx.compose.material.Divider
import model.crawl
import model.GroceryCategory

/**
 * Keys for the extras that startRestaurantDetailCompose writes and Content reads back. The
 * restaurant id and the locality travel as JSON strings, and food ids travel as Long.
 */
private const val EXTRA_RESTAURANT_ID = "EXTRA_RESTAURANT_ID"
private const val EXTRA_RESTAURANT_NAME = "EXTRA_RESTAURANT_NAME"
private const val EXTRA_RESTAURANT_LOCALITY = "EXTRA_RESTAURANT_LOCALITY"
private const val EXTRA_COMPENSATION = "EXTRA_COMPENSATION"
private const val EXTRA_AUTOMATIC_INSERT_ID = "EXTRA_AUTOMATIC_INSERT_ID"
private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
private const val EXTRA_FROM_DEEPLINK = "EXTRA_FROM_DEEPLINK"
private const val EXTRA_FROM_REORDER = "EXTRA_FROM_REORDER"

/**
 * createdBy is the locality the opener knew; a locality stored for the restaurant wins over it.
 * automaticInsertId puts that meal into the cart once the menu is loaded, productId opens its
 * preview.
 */
fun Context.startRestaurantDetailCompose(
    id: RestaurantId,
    restaurantName: String,
    createdBy: RestaurantLocality,
    compensation: String? = null,
    automaticInsertId: FoodId? = null,
    productId: FoodId? = null,
    fromDeeplink: Boolean = false,
    fromReorder: Boolean = false,
) {
    startActivity(Intent(this, RestaurantDetailCompose::class.java).apply {
        putExtra(EXTRA_RESTAURANT_ID, id.toJson())
        putExtra(EXTRA_RESTAURANT_NAME, restaurantName)
        // The locality is wrapped before serialising, and Content takes .locality from the parsed
        // wrapper.
        putExtra(EXTRA_RESTAURANT_LOCALITY, RestaurantLocalityWrapper(createdBy).toJson())
        putExtra(EXTRA_COMPENSATION, compensation)
        // Food ids are put only when given, so the -1 default that Content reads back means none
        // was passed.
        automaticInsertId?.let { putExtra(EXTRA_AUTOMATIC_INSERT_ID, it.value) }
        productId?.let { putExtra(EXTRA_PRODUCT_ID, it.value) }
        putExtra(EXTRA_FROM_DEEPLINK, fromDeeplink)
        putExtra(EXTRA_FROM_REORDER, fromReorder)
    })
}

/**
 * Activity behind the restaurant detail. It holds the cart sheet binding and the open flags for
 * the cart and for search, which the back handling and the composable body share.
 */
class RestaurantDetailCompose : BaseActivityWithCompose() {

    /**
     * Set when the cart layout is inflated in Content's AndroidView factory. It stays null before
     * that, and showCartButton returns early while it is null.
     */
    var cartView: RestaurantDetailCartBinding? = null
    private val cartOpen = mutableStateOf(false)
    private val search = mutableStateOf(false)
    private val referralResult = getReferralResult()
    /**
     * The category picker's result goes to ChangeGroceryCategoryCallback. It is registered as a
     * field, so it exists before the activity starts, as activity result registration requires.
     */
    private val selectCategory = registerForActivityResult(SelectCategoryContract(), ChangeGroceryCategoryCallback)

    /**
     * Returns the state object itself rather than its value, so a caller can observe it as Compose
     * state or change it.
     */
    fun isCartOpen(): MutableState<Boolean> = cartOpen

    /**
     * Keeps the flag and the floating button's expanded look in step. The button is looked up by
     * id each time because showCartButton replaces it, and the call is skipped when no button
     * exists.
     */
    fun openCart(open: Boolean) {
        cartOpen.value = open
        findViewById<FloatingActionButton>(R.id.floating_cart_button)?.setExpanded(open)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Back closes the topmost layer first: the cart, then search, and only after both does it
        // leave the screen.
        when {
            cartOpen.value -> openCart(false)
            search.value -> hideSearch(search)
            else -> {
                // A deep link may have started this screen alone; back then leads home.
                if (intent.getBooleanExtra(EXTRA_FROM_DEEPLINK, false) && isTaskRoot) startHomeActivityClear()
                super.onBackPressed()
            }
        }
    }

    @Composable
    override fun Content() {
        // The id extra is required: a launch without it throws here on the non-null assertion.
        val id = remember { gson.fromJson(intent.getStringExtra(EXTRA_RESTAURANT_ID)!!, RestaurantId::class.java) }
        val name = remember { intent.getStringExtra(EXTRA_RESTAURANT_NAME).orEmpty() }
        val localityFromOpener = remember {
            intent.getStringExtra(EXTRA_RESTAURANT_LOCALITY)
                ?.let { gson.fromJson(it, RestaurantLocalityWrapper::class.java).locality }
        }
        // The locality is resolved first because the restaurant selector, the screen flow and the
        // loading effect are all keyed on it.
        val locality = selectState(id, LocalityOfRestaurantSelector(id, localityFromOpener))
        // Keyed on the id and locality pair, so a locality change selects the restaurant anew.
        val restaurantState = selectState(id to locality, RestaurantSelector(id, locality))
        val order = selectState(OrderSelector)
        val pendingFood = selectState(PendingFoodSelector)
        val searchLocality = selectState(SearchLocalitySelector)
        val validateLocation = selectState(ValidateLocationForRestaurantSelector)
        val validateCart = selectState(ValidateCartForCheckoutSelector)
        val preorderDialogs = selectState(PreorderDialogSelector)
        val ageConfirmedLocally = selectState(ageConfirmedLocallySelector)

        // These are local UI state kept across recompositions. The intent extras below seed
        // one-shot values that the effects further down consume.
        val dialog = remember { mutableStateOf<RestaurantDetailDialog?>(null) }
        val snack = remember { mutableStateOf<String?>(null) }
        val snackHostState = remember { SnackbarHostState() }
        val compensation = remember { mutableStateOf(intent.getStringExtra(EXTRA_COMPENSATION)) }
        // An absent extra reads as -1 and becomes null. For example, an intent carrying 42 gives
        // FoodId(42), and one without the extra gives null.
        val foodID = remember {
            mutableStateOf(intent.getLongExtra(EXTRA_AUTOMATIC_INSERT_ID, -1L).takeIf { it != -1L }?.let(::FoodId))
        }
        val productID = remember {
            mutableStateOf(intent.getLongExtra(EXTRA_PRODUCT_ID, -1L).takeIf { it != -1L }?.let(::FoodId))
        }
        val reorder = remember { mutableStateOf(intent.getBooleanExtra(EXTRA_FROM_REORDER, false)) }
        val firstOpen = remember { mutableStateOf(true) }
        val showDelay = remember { mutableStateOf(true) }
        val openTodayAt = remember { mutableStateOf<Long?>(null) }
        val cartButtonPadding = remember { mutableStateOf<Map<String, CartButtonPadding>?>(null) }
        // The age policy dialog is built once and handed to pendingFoodEffect.
        val agePolicyDialog = remember { AlertDialog.Builder(this, R.style.BistroDialogStyle).create() }

        // RestaurantScreenFlow restarts whenever the id, locality or order changes. The held value
        // is not reset on restart, so the previous screen stays shown until the new flow emits.
        val screen by produceState<RestaurantDetailScreen>(
            RestaurantDetailScreen.RestaurantLoading, id, locality, order
        ) {
            RestaurantScreenFlow(id, locality, order, this@RestaurantDetailCompose)(this)
        }

        // Reruns when the id or locality changes: it loads the restaurant, stores a known locality
        // for the cart, and saves this restaurant as the last one.
        LaunchedEffect(id, locality) {
            loadRestaurantEffect(id, locality)
            // A known locality is kept for this restaurant, so a new cart delivers there.
            if (locality != RestaurantLocality.Unknown) send(CartMsg.SetRestaurantLocality(id, locality))
            saveLastRestaurantEffect(this@RestaurantDetailCompose, id)
        }
        DisposableEffect(id, effect = ClearDetailEffect(id))
        CompensationEffect(
            selectState(RestaurantCompensationSelector), dialog, snack, this, compensation
        )()
        // Keyed on the message text, so each new message is handed to snackbarEffect once.
        LaunchedEffect(snack.value) { snackbarEffect(snack, snackHostState) }
        // Restarts on either key, so a pending food is handled again after the local age
        // confirmation changes.
        LaunchedEffect(pendingFood, ageConfirmedLocally) {
            pendingFood?.let {
                pendingFoodEffect(
                    it, dialog, snack, this@RestaurantDetailCompose, restaurantState,
                    this@RestaurantDetailCompose, id, agePolicyDialog, reorder, ageConfirmedLocally
                )
            }
        }
        // Keyed only on the validation request. If searchLocality is still null at that moment,
        // nothing runs until the request itself changes again.
        LaunchedEffect(validateLocation) {
            if (validateLocation != null && searchLocality != null) {
                ValidateLocationForRestaurant(validateLocation, searchLocality, id, pendingFood, this@RestaurantDetailCompose)()
            }
        }
        LaunchedEffect(validateCart) {
            validateCart?.let { ValidateCartCheckout(it, this@RestaurantDetailCompose, dialog)() }
        }
        // Keyed on whether an order exists rather than on the order, so the button is rebuilt only
        // when a cart appears or empties, not on every item change.
        LaunchedEffect(order != null) { showCartButton(order) }
        // After a reorder the filled cart is shown at once.
        LaunchedEffect(reorder.value, order) {
            // The flag is cleared before the cart opens, so it opens once and not on each later
            // order change.
            if (reorder.value && order != null) {
                reorder.value = false
                openCart(true)
            }
        }
        // Lifts the cart button by the largest non-Empty padding. For example, paddings Empty, 8
        // and 24 give 24, so translationY becomes minus px(24). A null map or all-Empty values
        // give 0, which leaves the button at rest.
        LaunchedEffect(cartButtonPadding.value) {
            val padding = cartButtonPadding.value.orEmpty().values
                .filterNot { it == CartButtonPadding.Empty }
                .maxOfOrNull { it.value.value } ?: 0f
            findViewById<FloatingActionButton>(R.id.floating_cart_button)?.let {
                it.translationY = -it.px(padding.toInt()).toFloat()
            }
        }

        // The effects below exist only while the restaurant is loaded, and leaving the Content
        // state cancels them.
        if (restaurantState is State.Content) {
            val rst = restaurantState.value
            DelayEffect(firstOpen, this, restaurantState, locality, showDelay, dialog)
            LaunchedEffect(rst) {
                // The preorder dialog is offered only when nothing is recorded yet for this
                // restaurant's id.
                if (preorderDialogs[rst.id.id] == null) preorderDialogEffect(rst, dialog)
                // The value is non-null only when the restaurant opens later today, taken from
                // millisUntilOpens. A restaurant that does not open today gives null.
                openTodayAt.value = rst.openInfo.takeIf { it.willOpenToday() }?.millisUntilOpens()
                foodID.value?.let { selectMealEffect(rst, foodID, locality, it) }
                // The preview id is cleared before the lookup, so a later restaurant update does
                // not open the preview again. An id that is not in the menu opens nothing.
                productID.value?.let { productId ->
                    productID.value = null
                    rst.menu.flatMap { it.items }.firstOrNull { it.id == productId }
                        ?.let(FoodPreviewHandler(dialog, rst, locality))
                }
            }
            // Keyed on the remaining wait, so it restarts whenever that wait changes or is
            // cleared.
            LaunchedEffect(openTodayAt.value) { delayedLoadRestaurantEffect(openTodayAt, id, locality) }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The screen value from produceState picks which of the three layouts is drawn.
            when (val s = screen) {
                is RestaurantDetailScreen.RestaurantLoading -> ToolbarAndLoading(name, ::onBackPressed)
                is RestaurantDetailScreen.UnableToLoadData -> ToolbarAndNoData(
                    restaurantName = name,
                    errorText = s.message,
                    onBackPress = ::onBackPressed,
                    tryAgain = loadRestaurantAction(id, locality, restaurantState ?: State.Loading)
                )
                is RestaurantDetailScreen.RestaurantContent -> {
                    val rst = s.wrapper.restaurant
                    // Keyed on the restaurant and locality, so the handlers are rebuilt only when
                    // those change.
                    val showPreview = remember(rst, locality) { FoodPreviewHandler(dialog, rst, locality) }
                    val addToCart = remember(rst, locality) { SelectFoodAction(rst, locality) }
                    // While search is open it replaces the collapsing layout entirely. DialogLogic
                    // is still drawn below for both.
                    if (search.value) {
                        RestaurantSearch(s.wrapper, s.order, addToCart, showPreview, CloseSearchAction(search))
                    } else {
                        Collapsing(
                            contentWrapper = s.wrapper,
                            specialCondition = rst.specialDeliveryCondition,
                            cart = s.order?.cart?.items,
                            addToCart = addToCart,
                            showPreview = showPreview,
                            listState = rememberLazyListState(),
                            allergensClick = { startAllergens() },
                            backClicked = ::onBackPressed,
                            infoClicked = { startRestaurantInfoCmp(rst.id, locality) },
                            ratingClicked = { startRestaurantReview(rst.id, rst.name) },
                            onClickSearch = OpenSearch(search),
                            shareClick = ShareRestaurant(rst, this@RestaurantDetailCompose),
                            onclickDetainInfo = OpenRestaurantInfo(this@RestaurantDetailCompose, rst, locality),
                            onDsaReportClick = OpenDsaDetail(this@RestaurantDetailCompose, rst.id),
                            onCategoriesClick = { category ->
                                selectCategory.launch(CategoryPicker(rst.id, locality, category.id))
                            },
                            updateCartButtonPadding = UpdateCartButtonPadding(cartButtonPadding),
                        )
                    }
                    DialogLogic(dialog, id, locality, rst.merchandiseType)
                }
            }
            // The cart sheet is a view layout drawn over the Compose content. Its factory runs
            // when the view is created and publishes the binding to cartView for showCartButton.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = {
                    RestaurantDetailCartBinding.inflate(layoutInflater).also { binding ->
                        cartView = binding
                        // The sheet starts hidden and is shown only through the floating button
                        // once an order exists.
                        binding.karticka.invisible()
                        binding.cart.ordersCart(referralResult) { onBackPressed() }
                    }.root
                }
            )
            // Placed after the AndroidView in the Box, so the snackbar is drawn above the cart
            // sheet.
            SnackbarHost(hostState = snackHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }

    /**
     * The floating cart button exists only while there is an order, as on the home screen.
     */
    private fun showCartButton(order: Order?) {
        val binding = cartView ?: return
        // Any existing button is removed first, so repeated calls never leave two buttons.
        binding.homeCoordinator.findViewById<FloatingActionButton>(R.id.floating_cart_button)?.let {
            binding.homeCoordinator.removeView(it)
        }
        if (order != null) {
            (binding.karticka.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                FabTransformationSheetBehavior(this, null)
            val floatingButton =
                (binding.homeCoordinator.inflate(R.layout.lietajuce_okruhle_tlacidlo) as FloatingActionButton).also {
                    it.debounceClick(OpenCartClick(binding, this))
                }
            // Index 0 makes the button the first child of the coordinator, so later children are
            // drawn over it.
            binding.homeCoordinator.addView(floatingButton, 0)
        } else {
            // Without an order, the cart is marked closed, the sheet is hidden, and its behaviour
            // is dropped, since the button it was tied to is gone.
            cartOpen.value = false
            binding.karticka.invisible()
            (binding.karticka.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = null
        }
    }
}

/**
 * Search field with the cancel button; the text goes to onTextChange as typed.
 */
@Composable
fun ToolbarSearch(
    query: String,
    focusRequester: FocusRequester,
    onCloseClick: () -> Unit,
    onTextChange: (String) -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .background(colorResource(R.color.primary))
        .padding(start = 16.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // onValueChange is remembered per onTextChange, so the wrapper is not rebuilt on each
    // recomposition.
    BasicTextField(
        value = query,
        onValueChange = remember(onTextChange) { SearchToolbarTextChange(onTextChange) },
        modifier = Modifier
            .weight(1f)
            .background(colorResource(R.color.surface))
            .padding(8.dp)
            .focusRequester(focusRequester),
        singleLine = true,
        textStyle = TextStyle(color = colorResource(R.color.on_surface), fontSize = 15.sp),
        cursorBrush = SolidColor(colorResource(R.color.on_surface))
    )
    TextButton(onClick = onCloseClick, content = `ComposableSingletons$Restaurant_detail_composeKt`.lambda_2)
}

/**
 * Search in the shop: meals are filtered from the loaded menu, groceries are asked from the
 * server. Both start at three characters.
 */
@Composable
private fun RestaurantSearch(
    content: ContentWrapper,
    order: Order?,
    addToCart: (SelectableFood.Meal) -> Unit,
    showPreview: (SelectableFood) -> Unit,
    onClose: () -> Unit,
) {
    // The query lives only while search is shown, so closing and reopening search starts it empty.
    val query = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val restaurant = content.restaurant
    // Meals go straight to the cart, while any other kind of food opens its preview instead.
    val addFood: (SelectableFood) -> Unit = { if (it is SelectableFood.Meal) addToCart(it) else showPreview(it) }
    LaunchedEffect(Unit) { requestFocusEffect(focusRequester) }
    // Keyed on the restaurant, so SearchOnDispose runs when search closes or the restaurant
    // changes.
    DisposableEffect(restaurant) { SearchOnDispose(restaurant) }
    Column(modifier = Modifier.background(colorResource(R.color.surface))) {
        ToolbarSearch(query.value, focusRequester, onClose) { query.value = it }
        if (restaurant.type == ServiceType.Groceries) {
            // Keyed on the query, so each keystroke cancels the pending delay. For example, typing
            // "piz" then "pizz" within 500 ms sends only "pizz". Queries under three characters
            // send nothing.
            LaunchedEffect(query.value) {
                if (query.value.length >= 3) {
                    delay(500)
                    send(RestaurantMsg.SearchGroceries(restaurant.id, query.value))
                }
            }
            // Results are looked up by restaurant and exact query, so an answer to an older query
            // is never shown for the current text. The result is null until loaded.
            val result = selectState(query.value) { it.groceriesSearch[restaurant.id to query.value] }?.getValueOrNull()
            val categories = result?.items?.groceries
                ?.let { mapGroceriesToCategories(it, restaurant.categories) }
                .orEmpty()
                .crawlNotEmpty()
            // The next-page item is always the last one, and it receives null when there is no
            // result yet.
            LazyColumn {
                categories.forEach { category ->
                    item { SearchResultCategoryHeader(category, null)(this) }
                    items(category.items.size) { i ->
                        SearchResultLambdaItemsContent(category.items, order, addFood, showPreview)(this, i)
                    }
                }
                item { SearchResultNextPage(result?.next)(this) }
            }
        } else {
            // The filter is case-insensitive on the name. For example, "piz" matches "Pizza
            // Margherita", and "pi" returns nothing because it is under three characters.
            val foods = if (query.value.length < 3) emptyList() else restaurant.menu
                .flatMap { it.items }
                .filter { it.name.contains(query.value, ignoreCase = true) }
            LazyColumn {
                items(foods.size) { i ->
                    SearchResultItemsContent(foods, order, addFood, showPreview)(this, i)
                    Divider()
                }
            }
        }
    }
}

/**
 * The lambda turns a category without items into null before crawl sees it.
 */
private fun List<GroceryCategory>.crawlNotEmpty() =
    crawl { category -> category.takeIf { it.items.isNotEmpty() } }
