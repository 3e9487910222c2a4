/*
 * Runs a screen where the user picks additions for one food product. A launcher packs the product,
 * restaurant, previous selection, an optional cart item and an upsell flag into Intent extras as
 * JSON. The binding setup reads these extras back, requests the additions and binds the loaded
 * data, the list of missed required categories and a refresh signal to a state handler. Builder
 * functions produce header, radio-group and checkbox rows that change selection maps and a running
 * price shared on AdditionsActivity. Confirming either blocks on missed required picks or sends
 * the selection as a cart message and closes the screen.
 */
package ui

import analytics.trackEvent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.S
import app.additions
import app.flow
import app.fromJson
import app.gson
import app.notNull
import app.send
import app.state
import app.toJson
import com.google.android.material.textview.MaterialTextView
import common.attachedScope
import common.bind
import common.children
import common.color
import common.context
import common.debounceClick
import common.dialog
import common.formattedString
import common.getActivity
import common.getIntent
import common.isNotBlank
import common.latest
import common.layoutInflater
import common.onBackPressed
import common.progressDialog
import common.string
import common.visibleIf
import core.CartMsg
import core.RestaurantMsg
import functional.get
import functional.getValueOrNull
import model.Addition
import model.AdditionsCategory
import model.AdditionsFood
import model.AgeConfirmedState
import model.CartItem
import model.FoodId
import model.MerchandiseType
import model.OrderRestaurant
import model.RestaurantLocality
import model.SelectedAddition
import shared.flow
import shared.updateFlow
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.AdditionsHeaderBinding
import sk.evlenex.bistro.databinding.AdditionsItemCheckBoxBinding
import sk.evlenex.bistro.databinding.AdditionsItemRadioButtonBinding
import sk.evlenex.bistro.databinding.AdditionsItemRadioButtonGroupBinding
import sk.evlenex.bistro.databinding.RestaurantAdditionsBinding
import ui.order.ConfirmAgeScreen
import ui.order.get18plusTagImageView
import ui.order.hasRestrictedProducts
import ui.order.plus18PolicyDialog

/**
 * Casts the hosting activity, so it throws a ClassCastException unless the binding belongs to an
 * AdditionsActivity; the builders below use it to reach the shared toolbarPrice.
 */
internal val ViewBinding.additionsActivity get() = getActivity() as AdditionsActivity

/**
 * Delegates to the Context overload with the same arguments.
 */
fun View.startAdditions(
    product: AdditionsFood,
    restaurant: OrderRestaurant,
    selectedAdditions: List<Pair<Long, AdditionWithQuantity>>,
    cartItem: CartItem?,
    isUpsellItem: Boolean,
) {
    context.startAdditions(product, restaurant, selectedAdditions, cartItem, isUpsellItem)
}

fun Context.startAdditions(
    product: AdditionsFood,
    restaurant: OrderRestaurant,
    selectedAdditions: List<Pair<Long, AdditionWithQuantity>>,
    cartItem: CartItem?,
    isUpsellItem: Boolean,
) {
    // Each argument is stored as JSON under a fixed key, and additions() reads the extras back by
    // these same keys, so the two must change together. cart_item is only added when non-null, and
    // the reader turns a missing extra into a null cart item. The selection list is wrapped in
    // AdditionWrapper because the reader deserializes it by that class.
    val intent = Intent(this, AdditionsActivity::class.java)
    intent.putExtra("product", product.toJson())
    intent.putExtra("restaurant", restaurant.toJson())
    intent.putExtra("selected_additions", AdditionWrapper(selectedAdditions).toJson())
    cartItem?.let { intent.putExtra("cart_item", cartItem.toJson()) }
    intent.putExtra("is_upsell_item", isUpsellItem)
    startActivity(intent)
}

/**
 * Redraws one checkbox row from the selection map. The counter, remove button and stripe are only
 * visible when the addition's id is a key. For example, an entry for id 7 with quantity 2 shows
 * "2x", while an absent id sets "0x" on a hidden label.
 */
fun AdditionsItemCheckBoxBinding.renewalsLayout(
    addition: Addition,
    selectedCheck: Map<Long, AdditionWithQuantity>,
) {
    val isSelected = addition.id_attribute in selectedCheck.keys
    additionNumber.visibleIf(isSelected)
    additionRemove.visibleIf(isSelected)
    additionSelectedStripe.visibleIf(isSelected)
    additionsRoot.setBackgroundColor(
        color(if (isSelected) R.color.background else R.color.white)
    )
    additionNumber.text = "${(selectedCheck[addition.id_attribute] ?: AdditionWithQuantity(addition, 0)).quantity}x"
}

fun RestaurantAdditionsBinding.additions() = with(root) {
    // product and restaurant are read with !!, so opening the screen without them throws; a null
    // additions list inside the wrapper becomes an empty previous selection.
    val food: AdditionsFood = this@additions.getIntent().getStringExtra("product")!!.fromJson()
    val restaurant: OrderRestaurant = this@additions.getIntent().getStringExtra("restaurant")!!.fromJson()
    val previousSelection: List<Pair<Long, AdditionWithQuantity>> =
        gson.fromJson(
            this@additions.getIntent().getStringExtra("selected_additions"),
            AdditionWrapper::class.java
        ).additions ?: emptyList()
    val cartItem: CartItem? = this@additions.getIntent().getStringExtra("cart_item")?.fromJson()
    val isUpsellItem = this@additions.getIntent().getBooleanExtra("is_upsell_item", false)

    // Backing out sends no selection: it clears the selected food, resets the additions loaded for
    // this restaurant and food pair, then finishes.
    onBackPressed {
        send(CartMsg.ClearSelectedFood)
        send(RestaurantMsg.ResetAdditions(restaurant.id, food.id))
        getActivity().finish()
    }

    // These collections live on the activity, not in this function, and the same instances are
    // handed to the state handler and read by the confirm button.
    val selectedCheck = (getActivity() as AdditionsActivity).selectedCheck

    val selectedRadio = (getActivity() as AdditionsActivity).selectedRadio

    val unselectedRequired = (getActivity() as AdditionsActivity).unselectedRequired

    val refresh = (getActivity() as AdditionsActivity).refresh

    // Shown while the additions load, and dismissed once they have loaded or failed.
    val loading = context.progressDialog("", string(R.string.additions_dialog_please_wait))

    toolbarTitle.text = food.name
    additions.text = food.description
    additions.visibleIf(food.description.isNotBlank())

    // When an existing cart item is being edited, the confirm button gets the edit label instead
    // of its layout text.
    if (cartItem != null) {
        addAdditions.text = root.resources.getText(R.string.cart_item_edit)
    }
    addAdditions.debounceClick {
        root.trackEvent("AdditionsConfirm")
        // Confirm only does something once the additions for this restaurant and food pair have
        // loaded successfully; before that, or after a failure, the click has no effect.
        state.value().additions[restaurant.id to food.id]?.getValueOrNull()?.let { loaded ->
            // required categories in which no radio option has been picked
            val unselectedCategories = loaded.items.filter(AdditionsCategory::required)
                .takeIf(List<AdditionsCategory>::isNotEmpty)
                ?.filter { item ->
                    item.items.none { addition ->
                        selectedRadio.values.map(Addition::id_attribute).contains(addition.id_attribute)
                    }
                }
            unselectedCategories?.let { categories -> unselectedRequired.updateFlow { categories } }
            val title = unselectedCategories?.firstOrNull()?.name

            if (title != null) {
                val children = additionsScrollviewLayout.children
                // Headers are tagged with their category name in header(), so the tag finds the
                // header for the title; if none matches, index 0 scrolls to the top.
                val position = children.indexOfFirst { it.tag == title }.takeIf { it != -1 } ?: 0
                // scroll to the header of the first unselected required category
                post {
                    children.getOrNull(position)?.let { child ->
                        (additionsScrollviewLayout.parent as? ScrollView)?.smoothScrollTo(0, child.top)
                    }
                }

                // Title and message use restaurant wording or shop wording depending on the
                // merchandise type.
                context.dialog(
                    title = string(
                        if (restaurant.merchandiseType == MerchandiseType.Restaurant) R.string.additions_dialog_title_required else R.string.additions_dialog_title_required_shop
                    ),
                    message = string(
                        if (restaurant.merchandiseType == MerchandiseType.Restaurant) R.string.additions_dialog_desc_required else R.string.additions_dialog_desc_required_shop
                    ),
                    positiveText = string(R.string.additions_dialog_positive),
                ).show()
            } else {
                // Builds an Addition-to-quantity map: checkbox entries keep their counts and each
                // radio pick counts as 1. Because map plus list overwrites equal keys, a radio
                // pick would replace a checkbox entry for the same addition.
                val selected = selectedCheck.map { it.value.addition to it.value.quantity }.toMap() +
                        selectedRadio.values.map { addition -> addition to 1 }
                // Three outcomes: an edited cart item gets its additions replaced; an upsell item
                // is inserted straight into the cart, marked age-restricted when age was confirmed
                // locally or any selected addition is restricted; otherwise the selection is
                // handed on through SelectAdditions.
                if (cartItem != null) send(CartMsg.AddAdditionsToCart(selected, cartItem, restaurant))
                else if (isUpsellItem) send(
                    CartMsg.InsertToCart(
                        foodId = food.id,
                        additions = SelectedAddition.Additions(additions = selected),
                        restaurant = restaurant,
                        fromUpsell = true,
                        ageRestricted = state.value().ageConfirmedLocally || hasRestrictedProducts(selected),
                        categorySef = food.categorySef,
                        cuisineSef = food.cuisineSef,
                    )
                ) else send(CartMsg.SelectAdditions(selected))
                // The loaded additions are reset only after the selection message is sent, and
                // then the screen closes.
                send(RestaurantMsg.ResetAdditions(restaurant.id, food.id))
                getActivity().finish()
            }
        }
    }

    // The load is requested once when the screen is set up; the retry button sends the identical
    // request.
    send(RestaurantMsg.LoadAdditions(restaurant.id, food.id))
    additionsRetry.button.debounceClick {
        send(
            RestaurantMsg.LoadAdditions(
                restaurant.id,
                food.id,
            )
        )
    }
    attachedScope {
        // latest re-runs the handler whenever the additions entry, the required-category list or
        // the refresh signal emits. notNull holds the handler back until an entry for this pair
        // exists.
        bind(
            latest(
                S.additions[restaurant.id to food.id].flow.notNull,
                unselectedRequired.flow,
                refresh.flow,
            ),
            AdditionsStateHandler(loading, this@additions, root, restaurant, food, previousSelection, selectedCheck, selectedRadio, cartItem),
        )
    }
}

internal fun View.invalidProductError(result: BistroError, restaurant: OrderRestaurant, foodId: FoodId) {
    // Only invalidProduct errors show a dialog; any other error is ignored here. The cast relies
    // on isErrorCode matching only ErrorCode values.
    if (result.isErrorCode(ErrorCodes.invalidProduct)) {
        val code = result as BistroError.ErrorCode
        // Titles and messages sent with the error win over the local strings. The dialog cannot be
        // cancelled, so the user must press the button. That button clears the selected food,
        // reloads the cart and the restaurant, using the locality stored in state or Unknown,
        // resets these additions and closes the screen.
        context.dialog(
            title = code.title ?: string(
                if (restaurant.merchandiseType == MerchandiseType.Restaurant) R.string.additions_dialog_error_title else R.string.additions_dialog_error_title_shop
            ),
            message = code.message ?: string(
                if (restaurant.merchandiseType == MerchandiseType.Restaurant) R.string.additions_dialog_error_message else R.string.additions_dialog_error_message_shop
            ),
            positiveText = string(R.string.additions_dialog_error_positive),
            cancelable = false,
            onPositive = {
                send(CartMsg.ClearSelectedFood)
                send(CartMsg.LoadCart)
                send(
                    RestaurantMsg.LoadRestaurant(
                        restaurant.id,
                        state.value().restaurantLocality[restaurant.id.sefName] ?: RestaurantLocality.Unknown
                    )
                )
                send(RestaurantMsg.ResetAdditions(restaurant.id, foodId))
                this@invalidProductError.getActivity().finish()
            }
        )
    }
}

internal fun RestaurantAdditionsBinding.header(name: String, maxItems: Int?, required: Boolean): List<LinearLayout> {
    // The category name is stored as the view tag, and the confirm button searches for that tag
    // when scrolling to a missed required category.
    val header = AdditionsHeaderBinding.inflate(layoutInflater)
    header.root.tag = name
    header.headerName.text = name
    // The max-count label is only filled and shown when maxItems is non-null.
    maxItems?.let {
        header.headerMaxCount.text = header.root.formattedString(R.string.addition_max, it.toString())
    }
    header.headerMaxCount.visibleIf(maxItems != null)
    header.headerRequired.visibleIf(required)
    return listOf(header.root)
}

internal fun RestaurantAdditionsBinding.radioButtons(
    additionsCategory: AdditionsCategory,
    selectedRadios: HashMap<Long, Addition>,
    highlightRequired: Boolean,
    cartItem: CartItem?,
): List<LinearLayout> {
    // Builds one radio row per addition inside a single group. Selections are keyed by category
    // id, so each category keeps at most one picked addition.
    val radioButtonGroup = AdditionsItemRadioButtonGroupBinding.inflate(layoutInflater)
    val views = additionsCategory.items.map { addition ->
        addition to AdditionsItemRadioButtonBinding.inflate(radioButtonGroup.layoutInflater)
            .apply {

                // Each word, followed by a space, becomes its own text view in the name container.
                // The words turn red when the category is highlighted as a missed required one.
                val words = addition.name.split(" ").map { "$it " }

                words.map { word ->
                    (LayoutInflater.from(root.context).inflate(
                        R.layout.restaurant_menu_item_word, this.additionRadioName, false
                    ) as MaterialTextView).apply {
                        text = word
                        setTextColor(color(if (highlightRequired) R.color.red else R.color.on_surface))
                    }
                }
                    .forEach(this.additionRadioName::addView)

                // Allergens are added in parentheses only when the string is present and not
                // blank.
                addition.allergens?.takeIf(String::isNotBlank)?.let {
                    this.additionRadioName.addView(
                        (
                                LayoutInflater.from(root.context).inflate(
                                    R.layout.restaurant_menu_item_allergens_new,
                                    this.additionRadioName,
                                    false
                                ) as MaterialTextView
                                ).apply {
                                text = "($it) "
                            })
                }

                // Age-restricted additions get an 18+ tag after the name.
                if (addition.ageRestricted) {
                    this.additionRadioName.addView(context.get18plusTagImageView(2))
                }

                // The deposit line is hidden when the deposit quantity is zero, though its text is
                // still set.
                deposit.visibleIf(addition.depositQuantity != 0)
                deposit.text = context.string(R.string.additions_deposit, addition.depositPrice)
                this.additionRadioPrice.text = addition.price.eur
                // The initial checked state, stripe and background all compare the category's
                // stored pick with this addition's id.
                this.additionRadioButton.isChecked = selectedRadios[additionsCategory.categoryId]?.id_attribute == addition.id_attribute
                this.additionRadioSelectedStripe.visibleIf(selectedRadios[additionsCategory.categoryId]?.id_attribute == addition.id_attribute)
                this.additionRadioRoot.setBackgroundColor(
                    color(
                        if (selectedRadios[additionsCategory.categoryId]?.id_attribute == addition.id_attribute) R.color.background
                        else R.color.white
                    )
                )
            }
    }
    views.forEach { (addition, radioLayout) ->
        radioLayout.additionRadioRoot.setOnClickListener {
            radioButtonGroup.root.trackEvent("AdditionsSelectAddition", addition.name)

            // The price is updated by swapping the old pick for the new one, each multiplied by
            // the edited cart item's food quantity, or by 1. For example, quantity 2 moving from
            // 0.50 to 0.80 adds -1.00 + 1.60 = 0.60. Re-clicking the current pick subtracts and
            // adds the same amount.
            val clickAction: () -> Unit = {
                val quantity = cartItem?.food?.quantity ?: 1
                with(radioButtonGroup.additionsActivity) {
                    // The previous pick must be read before the map is overwritten below, or its
                    // price could not be subtracted.
                    selectedRadios[additionsCategory.categoryId]?.let { previous ->
                        toolbarPrice -= quantity * previous.price.value.toDouble()
                    }
                    toolbarPrice += quantity * addition.price.value.toDouble()
                }
                selectedRadios[additionsCategory.categoryId] = addition
                views.forEach { (_, itemView) ->
                    val isSelected = itemView == radioLayout
                    itemView.additionRadioButton.isChecked = isSelected
                    itemView.additionRadioSelectedStripe.visibleIf(isSelected)
                    itemView.additionRadioRoot.setBackgroundColor(
                        itemView.color(if (isSelected) R.color.background else R.color.white)
                    )
                }
                additionsPrice.text = radioButtonGroup.additionsActivity.toolbarPrice.eur
            }
            // The age check receives clickAction as all three callbacks, so whichever callback
            // runs, the pick is applied, including after a negative answer.
            radioButtonGroup.plus18PolicyDialog(
                confirmAgeScreen = ConfirmAgeScreen.Additions,
                cartExists = state.value().order?.cart != null,
                ageConfirmed = state.value().ageConfirmedLocally || state.value().order?.cart?.ageConfirmed == AgeConfirmedState.Confirmed,
                productAgeRestricted = addition.ageRestricted,
                continueWithoutDialog = clickAction,
                onPositive = clickAction,
                onNegative = { clickAction() },
            )
        }
        // Each row is attached to the group after its listener is set, so the group's rows keep
        // the order of the category's items.
        radioButtonGroup.root.addView(radioLayout.root)
    }
    return listOf(radioButtonGroup.root)
}

internal fun RestaurantAdditionsBinding.multiSelect(
    additionsCategory: AdditionsCategory,
    selectCheck: MutableMap<Long, AdditionWithQuantity>,
    highlightRequired: Boolean,
    cartItem: CartItem?,
    merchandiseType: MerchandiseType,
): List<FrameLayout> {
    // Each addition gets its own checkbox row with add and remove controls, and the rows' roots
    // are returned separately rather than inside a group.
    return additionsCategory.items.map { addition ->
        AdditionsItemCheckBoxBinding.inflate(layoutInflater)
            .apply {

                val words = addition.name.split(" ").map { "$it " }

                words.map { word ->
                    (LayoutInflater.from(root.context).inflate(
                        R.layout.restaurant_menu_item_word, this.additionName, false
                    ) as MaterialTextView).apply {
                        text = word
                        setTextColor(color(if (highlightRequired) R.color.red else R.color.on_surface))
                    }
                }
                    .forEach(this.additionName::addView)

                addition.allergens?.takeIf(String::isNotBlank)?.let {
                    this.additionName.addView(
                        (
                                LayoutInflater.from(root.context).inflate(
                                    R.layout.restaurant_menu_item_allergens_new, this.additionName, false
                                ) as MaterialTextView
                                ).apply {
                                text = "($it) "
                            })
                }

                if (addition.ageRestricted) {
                    this.additionName.addView(context.get18plusTagImageView(2))
                }

                this.additionPrice.text = addition.price.eur
                // Each row that is built writes the current running total to the price label.
                this@multiSelect.additionsPrice.text = additionsActivity.toolbarPrice.eur

                renewalsLayout(addition, selectCheck)
                deposit.visibleIf(addition.depositQuantity != 0)
                deposit.text = context.string(R.string.additions_deposit, addition.depositPrice)

                // Adding raises the price by the addition's price times the edited item's food
                // quantity, or 1. The count starts at 0 when the id is absent, so the first tap
                // stores 1, and no upper limit is checked here.
                this.additionAdd.setOnClickListener {
                    with(additionsActivity) {
                        toolbarPrice += (cartItem?.food?.quantity ?: 1) * addition.price.value.toDouble()
                    }
                    selectCheck[addition.id_attribute] =
                        AdditionWithQuantity(addition, quantity = (selectCheck[addition.id_attribute]?.quantity ?: 0) + 1)
                    this@multiSelect.additionsPrice.text = additionsActivity.toolbarPrice.eur

                    renewalsLayout(addition, selectCheck)
                }
                this.additionRemove.setOnClickListener {
                    root.trackEvent("AdditionsRemoveAddition", addition.name)
                    // Removing only does something when the id is in the map; otherwise the price
                    // stays the same. A count of 1 or 0 drops the entry, which hides the counter
                    // in renewalsLayout; a higher count is lowered by one, so 3 becomes 2.
                    selectCheck[addition.id_attribute]?.let {
                        with(additionsActivity) {
                            toolbarPrice -= (cartItem?.food?.quantity ?: 1) * addition.price.value.toDouble()
                        }
                        if (it.quantity == 1 || it.quantity == 0) {
                            selectCheck.minusAssign(addition.id_attribute)
                        } else selectCheck[addition.id_attribute] = AdditionWithQuantity(it.addition, quantity = it.quantity - 1)
                    }
                    this@multiSelect.additionsPrice.text = additionsActivity.toolbarPrice.eur

                    renewalsLayout(addition, selectCheck)
                }
            }.root
    }
}

/**
 * Picks the message by count: 1 uses the "one" string, 2 to 4 the "few" string, and every other
 * value the "other" string. For example, itemCount 3 gives the few wording. perAttribute switches
 * between the per-attribute and the overall set, the merchandise type between restaurant and shop
 * wording, and itemCount is passed as the format argument.
 */
internal fun RestaurantAdditionsBinding.maxDialog(
    itemCount: Int,
    perAttribute: Boolean,
    merchandiseType: MerchandiseType,
) {
    this.context.dialog(
        title = string(if (merchandiseType == MerchandiseType.Restaurant) R.string.addition_dialog_title_max else R.string.addition_dialog_title_max_shop),
        message = if (perAttribute) root.formattedString(
            when (itemCount) {
                1 -> if (merchandiseType == MerchandiseType.Restaurant) R.string.addition_dialog_desc_attribute_max_one else R.string.addition_dialog_desc_attribute_max_one_shop
                2, 3, 4 -> if (merchandiseType == MerchandiseType.Restaurant) R.string.addition_dialog_desc_attribute_max_few else R.string.addition_dialog_desc_attribute_max_few_shop
                else -> if (merchandiseType == MerchandiseType.Restaurant) R.string.addition_dialog_desc_attribute_max_other else R.string.addition_dialog_desc_attribute_max_other_shop
            }, itemCount
        ) else root.formattedString(
            when (itemCount) {
                1 -> if (merchandiseType == MerchandiseType.Restaurant) R.string.addition_dialog_desc_max_one else R.string.addition_dialog_desc_max_one_shop
                2, 3, 4 -> if (merchandiseType == MerchandiseType.Restaurant) R.string.addition_dialog_desc_max_few else R.string.addition_dialog_desc_max_few_shop
                else -> if (merchandiseType == MerchandiseType.Restaurant) R.string.addition_dialog_desc_max_other else R.string.addition_dialog_desc_max_other_shop
            }, itemCount
        ),
        positiveText = string(R.string.addition_dialog_max_positive)
    ).show()
}
