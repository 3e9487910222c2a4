package ui.search

import analytics.trackEvent
import common.roundToHalfEuro
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RangeSlider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import model.FilterHeader
import model.FilterItem
import model.FilterSliderOptions
import model.SortItem
import sk.evlenex.bistro.R
import ui.common.Divider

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
            // Selection comes only from filter.selected. Chips change colour only after the caller
            // updates the list.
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
                    // Typed text has options.unit stripped before parsing. Unparseable text and
                    // values outside min..max (inclusive) are dropped without calling change. The
                    // check does not keep from at or below to.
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
                    // This applies the same parse and range rule as the lower bound, but writes to
                    // instead of from.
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
                    // The slider exists only when options is non-null. Both ends are rounded with
                    // roundToHalfEuro on every drag step, so state only holds rounded values. The
                    // event fires once per gesture in onValueChangeFinished. For example, header
                    // id "price" and filter id "range" give "FilterPriceRange".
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
        // The field is read-only, so the keyboard never edits it. The shown number changes only
        // when the slider updates options and this item recomposes with new text.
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
        // Open state is remembered per composition and resets when sortItem leaves the tree.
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

            // The DropdownMenu anchors to this full-width Box, and the offset is measured from it.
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

fun Context.startFilterNew() = startActivity(Intent(this, Filter::class.java))
