/*
 * Runs the search filter screen: it loads the filter options for the committed filter and
 * locality, copies them once into a local draft, and lets the user edit that draft through switch
 * rows, chip groups, range sliders and a sort dropdown. Each edit replaces the draft with a
 * modified copy, and the restaurant count for the current draft is requested and shown on a bottom
 * button. Tapping that button sends the draft as the new filter and closes the screen. The clear
 * action sends an empty SearchFilter instead, and a load failure shows an error dialog with a
 * retry.
 */
package ui.search

import analytics.onOff
import analytics.trackEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.BistroError
import app.send
import common.BaseActivityWithCompose
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import core.Msg
import functional.State
import functional.getValueOrNull
import model.FilterHeader
import model.FilterItem
import model.FilterSliderOptions
import model.FilterType
import model.SearchFilter
import model.SortItem
import shared.selectState
import ui.common.Divider
import ui.common.Toolbar
import ui.common.ToolbarActionItemText
import ui.common.bistroButton
import ui.common.bistroButtonWithText
import ui.common.errorDialog
import ui.common.progressDialog
import java.util.Locale
import sk.evlenex.bistro.R
import common.roundToHalfEuro
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RangeSlider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.DpOffset

/**
 * Activity whose whole UI is the Content composable. The server-side state is read through
 * selectState and changed only by sending Msg values, while user edits live in a remembered draft
 * until they are confirmed.
 */
class Filter : BaseActivityWithCompose() {

    @Composable
    override fun Content() {

        val searchFilter = selectState { it.filter }
        val searchLocality = selectState { it.searchLocality }
        // The loaded options are keyed by the pair of committed filter and locality, so a
        // different committed filter or locality looks up a different entry, which may be null.
        val filterState: State<BistroError, SearchFilter>? =
            selectState { it.filters[Pair(searchFilter, searchLocality.locality)] }
        // Local draft of the filter, null until the first loaded value is copied in. It is never
        // written back to shared state until the confirm button is pressed.
        val filterItems =
            remember { mutableStateOf<SearchFilter?>(null) }
        // The count is looked up with the draft, or an empty SearchFilter while the draft is still
        // null, together with the locality. The draft is also passed to selectState, so the lookup
        // follows each edit.
        val restaurantCount =
            selectState(filterItems.value) {
                it.filtersCount[Pair(
                    filterItems.value ?: SearchFilter(),
                    searchLocality.locality
                )]
            }

        // Sent during composition, so it is sent again on each recomposition for as long as no
        // entry exists for this key.
        if (filterState == null) {
            send(Msg.LoadFilters)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(
                title = stringResource(R.string.filter_new_toolbar),
                actions = {
                    ToolbarActionItemText(stringResource(R.string.filter_new_toolbar_action_clear)) {
                        // Clearing does not touch the draft. It commits an empty SearchFilter
                        // directly, logs the event and closes the screen.
                        send(Msg.ChangeFilter(SearchFilter()))
                        trackEvent("RestaurantsFilterRemove")
                        finish()
                    }
                },
                homeAction = {
                    onBackPressed()
                    trackEvent("RestaurantsFilterBack")
                }
            )
            if (filterState is State.Loading) {
                progressDialog(message = stringResource(id = R.string.remove_user_info_loading))
            }
            // Copies the loaded value into the draft only while the draft is null. Later
            // recompositions, or a reloaded value, therefore never overwrite the user's edits.
            if (filterState != null) {
                filterState.getValueOrNull()?.let {
                    if (filterItems.value == null) {
                        filterItems.value = it
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Nothing is listed until the draft is seeded, so while loading or after a failure
                // only the bottom button area is shown.
                filterItems.value?.let { filter ->
                    LazyColumn(
                        contentPadding = PaddingValues(bottom = 106.dp)
                    ) {
                        filter.filters
                            .forEach { header ->
                                item {
                                    when (header.type) {
                                        // A checkbox click flips only the item with the matching
                                        // id inside the clicked header. Other items and all other
                                        // headers are copied unchanged.
                                        FilterType.checkbox -> checkboxItem(
                                            header
                                        ) { item: FilterItem ->
                                            filterItems.value =
                                                filterItems.value?.copy(
                                                    filters = filter.filters.map {
                                                        // Headers are matched by equality with the header
                                                        // that was rendered, so only that header is rebuilt.
                                                        if (it == header) {
                                                            it.copy(items = header.items.map { headerItem ->
                                                                headerItem.copy(
                                                                    selected = if (headerItem.id == item.id) !item.selected else headerItem.selected
                                                                )
                                                            })
                                                        } else {
                                                            it
                                                        }
                                                    }
                                                )
                                            // The event name joins "Filter", the capitalized
                                            // header id and the capitalized item id. For example,
                                            // header "price" and item "cheap" give
                                            // "FilterPriceCheap". The value passed is the new
                                            // state, the inverse of item.selected.
                                            trackEvent(
                                                "Filter${header.id.capitalize(Locale.getDefault())}${item.id.capitalize(Locale.getDefault())}",
                                                onOff(!item.selected)
                                            )
                                        }
                                        // A radio click selects only the clicked item and clears
                                        // every other item in the header. Example: a is selected
                                        // and b is not; tapping b gives a=false, b=true, and
                                        // tapping b again gives both false.
                                        FilterType.radio -> radioItem(header) { item ->
                                            filterItems.value =
                                                filterItems.value?.copy(
                                                    filters = filter.filters.map {
                                                        if (it == header) {
                                                            it.copy(items = header.items.map { headerItem ->
                                                                headerItem.copy(selected = headerItem.id == item.id && !headerItem.selected)
                                                            })
                                                        } else {
                                                            it
                                                        }
                                                    }
                                                )
                                            trackEvent(
                                                "Filter${header.id.capitalize(Locale.getDefault())}${item.id.capitalize(Locale.getDefault())}",
                                                onOff(!item.selected)
                                            )
                                        }
                                        // Every item of the slider header is marked selected and
                                        // receives the same new options, whatever item produced
                                        // them.
                                        FilterType.slider -> sliderItem(
                                            header
                                        ) { options: FilterSliderOptions ->
                                            filterItems.value =
                                                filterItems.value?.copy(
                                                    filters = filter.filters.map {
                                                        if (it == header) {
                                                            it.copy(items = header.items.map { item ->
                                                                item.copy(
                                                                    selected = true,
                                                                    options = options
                                                                )
                                                            })
                                                        } else {
                                                            it
                                                        }
                                                    }
                                                )
                                        }
                                        // Tags and none headers have no row on this screen.
                                        FilterType.tags, FilterType.none -> Unit
                                    }
                                }
                            }
                        // A sort click leaves exactly one entry selected, the one whose id
                        // matches. When that id appears in no entry, none is selected.
                        if (filter.sort.isNotEmpty()) {
                            item {
                                sortItem(
                                    filter.sort
                                ) { item: SortItem ->
                                    filterItems.value =
                                        filterItems.value?.copy(
                                            sort = filter.sort.map { it.copy(selected = it.id == item.id) }
                                        )
                                    trackEvent("Sorting${item.id.capitalize(Locale.getDefault())}")
                                }
                            }
                        } else {
                            // With no sort entries, an empty item is added in place of the sort
                            // row.
                            item { }
                        }
                    }
                }
                // Overlay pinned to the bottom centre with 28dp padding, drawn on top of the list.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(28.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // A loaded count gives a labelled button. Any other non-null state that is not
                    // Loading, such as a failure, shows no button at all.
                    if (restaurantCount is State.Content) {
                        val text = stringResource(
                            when (restaurantCount.value) {
                                1 -> R.string.filter_new_confirm_button_restaurant_one
                                2, 3, 4 -> R.string.filter_new_confirm_button_restaurant_few
                                else -> R.string.filter_new_confirm_button_restaurant_many
                            },
                            restaurantCount.value
                        )
                        bistroButtonWithText(
                            text
                        ) {
                            trackEvent("RestaurantsFilterCtaButton")
                            // Commits the draft, or an empty SearchFilter if the draft was never
                            // seeded, and then closes the screen.
                            send(Msg.ChangeFilter(filterItems.value ?: SearchFilter()))
                            finish()
                        }
                    } else if (restaurantCount == State.Loading || restaurantCount == null) {
                        // Requested during composition for the current draft. While the count is
                        // null or loading, a button with empty content is shown, and it still
                        // commits the draft when tapped.
                        send(Msg.LoadRestaurantCountForFilter(filterItems.value ?: SearchFilter()))
                        bistroButton({ }) {
                            trackEvent("RestaurantsFilterCtaButton")
                            send(Msg.ChangeFilter(filterItems.value ?: SearchFilter()))
                            finish()
                        }
                    }
                }
            }
        }
        // Only a failed load of the filter options opens a dialog here; a failed count is not
        // handled in this block.
        val unknownFailue = filterState as? State.Failure
        if (unknownFailue != null) {
            // When shouldShowUnExceptedDialog returns true, the shared dialog is shown with the
            // current context. Otherwise the error dialog offers a retry that sends LoadFilters
            // again.
            val isHandledFailure = shouldShowUnExceptedDialog(unknownFailue.value)
            if (isHandledFailure) {
                showUnExceptedDialog(unknownFailue.value, LocalContext.current)
            } else {
                errorDialog(error = unknownFailue.value,
                    okText = stringResource(id = R.string.filter_failure_ok),
                    primaryAction = { send(Msg.LoadFilters) },
                    secondaryAction = { })
            }
        }
    }

    @Composable
    fun checkboxItem(parent: FilterHeader, onCLick: (FilterItem) -> Unit) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            itemHeader(parent.label)
            Divider()
            parent.items.forEach { item ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The whole row is clickable and also calls onCLick, so tapping the text or
                    // the switch toggles the same item.
                    Row(
                        modifier = Modifier
                            .height(46.dp)
                            .background(colorResource(R.color.white))
                            .fillMaxWidth()
                            .clickable { onCLick(item) }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                        ,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = item.label,
                            fontSize = 13.sp,
                            color = colorResource( R.color.on_surface),
                            maxLines = 1,
                            modifier = Modifier.weight(1f)
                        )
                        Switch(
                            checked = item.selected,
                            onCheckedChange = { onCLick(item) },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = MaterialTheme.colors.primary
                            )
                        )
                    }
                    Divider()
                }
            }
        }

    }

}

@Composable
fun Chip(item: FilterItem, isSelected: Boolean = false, onSelectionChanged: (FilterItem) -> Unit = {}) {
    Box(
        modifier = Modifier
            .padding(6.dp)
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(colorResource(if (isSelected) R.color.primary else R.color.surface), RoundedCornerShape(14.dp))
    ) {
        Row(
            modifier = Modifier
                .height(28.dp)
                .toggleable(isSelected, onValueChange = { onSelectionChanged(item) })
        ) {
            Text(
                text = item.label,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(if (isSelected) R.color.on_primary else R.color.on_surface),
                fontSize = 13.sp,
                maxLines = 1
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun radioItem(parent: FilterHeader, onCLick: ((FilterItem) -> Unit)) {
    Column {
        itemHeader(parent.label)
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            FlowRow { parent.items.forEach { filter -> Chip(filter, filter.selected, onCLick) } }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun sliderItem(header: FilterHeader, change: (FilterSliderOptions) -> Unit) {
    val ctx = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        itemHeader(header.label)
        Divider()
        header.items.forEach { filter: FilterItem ->
            Column(modifier = Modifier.background(colorResource(R.color.white))) {
                Divider()
                Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The box shows an empty string when the item has no options. Its callback
                    // strips the unit text, parses a float and reports it as the new lower bound
                    // only when it lies within min..max. For example, with unit "km", min 0 and
                    // max 10, "5km" becomes 5f.
                    SliderEdittextItem("${filter.options?.from ?: ""}", {
                        filter.options?.let { options ->
                            it
                                .replace(options.unit, "")
                                .toFloatOrNull()
                                ?.let { newVal ->
                                    if (options.min <= newVal && newVal <= options.max) change(options.copy(from = newVal))
                                }
                        }
                    })
                    Text("-", modifier = Modifier.padding(horizontal = 16.dp))
                    // Same parsing as the lower box, but the value replaces the upper bound. It is
                    // checked only against min and max, not against the lower bound.
                    SliderEdittextItem("${filter.options?.to ?: ""}", {
                        filter.options?.let { options ->
                            it
                                .replace(options.unit, "")
                                .toFloatOrNull()
                                ?.let { newVal ->
                                    if (options.min <= newVal && newVal <= options.max) change(options.copy(to = newVal))
                                }
                        }
                    })
                }
                Row(modifier = Modifier
                    .height(46.dp)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp), verticalAlignment = Alignment.Top) {
                    // The slider is drawn only when the item has options. Its range runs from min
                    // to max, and its value is the current from..to range.
                    filter.options?.let { options ->
                        RangeSlider(value = options.from..options.to,
                                onValueChange = {
                                    change(options.copy(from = it.start.roundToHalfEuro(), to = it.endInclusive.roundToHalfEuro()))
                                },
                                valueRange = (options.min..options.max),
                                onValueChangeFinished = { ctx.trackEvent("Filter${header.id.capitalize(Locale.getDefault())}${filter.id.capitalize(Locale.getDefault())}") }
                        )
                    }
                }
                Divider()
            }
        }
    }
}

@Composable
private fun RowScope.SliderEdittextItem(text: String, onValueChange: (String) -> Unit) {
    Box(
        modifier = Modifier
            .weight(1f)
            .height(36.dp)
            .background(colorResource(R.color.white))
            .border(BorderStroke(1.dp, colorResource(R.color.on_surface_lighter)), RoundedCornerShape(50)),
        contentAlignment = Alignment.CenterStart
    ) {
        BasicTextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.padding(horizontal = 16.dp),
            readOnly = true,
            textStyle = LocalTextStyle.current.copy(color = colorResource(R.color.on_surface), fontSize = 13.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
    }
}

@Composable
fun sortItem(list: List<SortItem>, onCLick: (SortItem) -> Unit) {
    Column {
        // Whether the dropdown is open is remembered inside this composable, so it is closed again
        // whenever the row leaves composition.
        var showDropDown by remember { mutableStateOf(false) }
        itemHeader(stringResource(R.string.filter_sort_header))

        Column {
            Divider()
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.white))
                    .fillMaxWidth()
                    .clickable { showDropDown = true }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = list.firstOrNull { it.selected }?.label?.capitalize() ?: "",
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.on_surface),
                    fontSize = 13.sp,
                    maxLines = 1
                )
                Image(painterResource(R.drawable.ic_dropdown), null, modifier = Modifier.padding(8.dp))
            }

            // The dropdown is placed inside a full-width Box aligned to the bottom end, and the
            // menu is shifted 16dp on each axis from there.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {
                DropdownMenu(expanded = showDropDown, onDismissRequest = { showDropDown = false }, offset = DpOffset(16.dp, 16.dp)) {
                    list.forEach { filter: SortItem ->
                        DropdownMenuItem(onClick = { showDropDown = false; onCLick(filter) }) { Text(text = filter.label) }
                    }
                }
            }
            Divider()
        }
    }
}

@Composable
fun itemHeader(text: String?) {
    Text(
        text = text?.uppercase() ?: "",
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 6.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.on_surface),
        fontSize = 11.sp
    )
}

/**
 * Opens the Filter activity from any Context with a plain explicit Intent and no extras.
 */
fun Context.startFilterNew() = startActivity(Intent(this, Filter::class.java))
