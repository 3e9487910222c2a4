/*
 * Builds the Compose form fields. InputField, AreaInputField and OptionsInputField all hand off to
 * the private Field, which draws a rounded box holding a floating label, a BasicTextField, an
 * optional trailing icon and counter, and an error line beneath. Field keeps its own focus flag,
 * and transitions driven by that flag (and by whether the text is empty) animate the label's place
 * and size and the colours. Text comes in from the caller or an Input and goes back out only
 * through onValueChange, so the field shows whatever the caller stores. The KeyboardAction chooses
 * the IME key and what pressing it does.
 */
@file:JvmName("InputsKt")

package ui.common.forms

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import shared.value

import sk.evlenex.bistro.R

import ui.common.Image
import ui.common.noRippleClickable

/**
 * True when the text has at most max characters. AreaInputField drops any edit that fails it: with
 * maxLength 200, a 201-character edit is ignored and the field keeps its previous text.
 */
private fun String.maxLength(max: Int) = length <= max

private fun String.allowed(allowedChars: String) =
    all { it in allowedChars }

/**
 * Variant for a value held by the caller; it always uses InputType.Text and passes the trailing
 * icon and focus callback through.
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardAction: KeyboardAction,
    modifier: Modifier = Modifier,
    error: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onFocus: () -> Unit = {},
) = Field(value, onValueChange, label, keyboardAction, modifier, error, InputType.Text, trailingIcon = trailingIcon, onFocus = onFocus)

/**
 * The field shows and edits prop, with its error and its type's keyboard.
 */
@Composable
fun InputField(prop: Input, label: String, keyboardAction: KeyboardAction, modifier: Modifier = Modifier) =
    Field(prop(), { prop(it) }, label, keyboardAction, modifier, prop.error.value?.value(LocalContext.current), prop.type)

/**
 * Text longer than maxLength is not taken; the counter shows the length against it.
 */
@Composable
fun AreaInputField(
    prop: Input,
    label: String,
    keyboardAction: KeyboardAction,
    showCounter: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    modifier: Modifier = Modifier,
) = Field(
    prop(),
    { if (it.maxLength(maxLength)) prop(it) },
    label,
    keyboardAction,
    modifier,
    prop.error.value?.value(LocalContext.current),
    prop.type,
    area = true,
    counter = if (showCounter) "${prop().length}/$maxLength" else null
)

/**
 * A read-only field that opens the list of items on click; an item is picked with onSelected.
 * A disabled field does not open.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T : HasName> OptionsInputField(
    item: T?,
    onSelected: (T) -> Unit,
    label: String,
    keyboardAction: KeyboardAction,
    items: List<T>,
    error: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // Whether the menu is open; remembered so it lasts across recomposition, and shared with the
    // dismiss handler and the menu content.
    val expanded = remember { mutableStateOf(false) }
    // Box stacks its children in order, so the overlay drawn after the field covers it and takes
    // the clicks.
    Box(modifier) {
        // Shows the chosen item's name, or empty text when item is null; typed changes go to
        // EmptyTextChangeHandler rather than to the caller.
        Field(
            item?.name ?: "",
            EmptyTextChangeHandler,
            label,
            keyboardAction,
            Modifier,
            error,
            InputType.Text,
            enabled = enabled,
            readOnly = readOnly,
            trailingIcon = { Image(R.drawable.ic_dropdown, Modifier.padding(end = 16.dp)) }
        )
        // matchParentSize makes the overlay exactly the field's size; a click sets expanded only
        // when enabled, so a disabled field never opens.
        Box(Modifier.matchParentSize().noRippleClickable { if (enabled) expanded.value = true })
        // Visibility follows expanded, and CollapseMenu gets that same state as the dismiss
        // handler.
        DropdownMenu(expanded.value, CollapseMenu(expanded), Modifier.fillMaxWidth()) {
            // onSelected is wrapped with a cast back to T, which is why UNCHECKED_CAST is
            // suppressed; the content also receives expanded.
            with(OptionsMenuContent(items, { onSelected(it as T) }, expanded)) { invoke() }
        }
    }
}

/**
 * The label sits inside the empty field and moves up, smaller, once the field is focused or
 * filled; the colours follow the focus.
 */
@Composable
private fun Field(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardAction: KeyboardAction,
    modifier: Modifier,
    error: String?,
    type: InputType,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    onFocus: () -> Unit = {},
    area: Boolean = false,
    counter: String? = null,
) {
    // Set only by onFocusChanged below and read by both transitions.
    val focused = remember { mutableStateOf(false) }
    // Captured here so that a Next action's run can be given it when the IME Next key fires.
    val focusManager = LocalFocusManager.current

    // Raised when focused or holding text, so a filled field keeps its label up after losing
    // focus; only an empty, unfocused field lowers it.
    val raised = updateTransition(focused.value || value.isNotEmpty(), label = "raised")
    // The label's top moves from 18dp to 8dp when raised; text areas use their own animation spec.
    val labelOffset by raised.animateDp({
        if (area) with(LabelOffsetTextAreaSpec) { invoke() } else with(LabelOffsetSpec) { invoke() }
    }, label = "labelOffset") { if (it) 8.dp else 18.dp }
    // The label shrinks from 15sp to 12sp when raised.
    val labelFontSize by raised.animateInt({ with(LabelFontSizeSpec) { invoke() } }, label = "labelFontSize") { if (it) 12 else 15 }
    // The typed text moves from 18dp down to 26dp when raised, leaving room for the raised label
    // above it.
    val inputOffset by raised.animateDp({ with(InputOffsetSpec) { invoke() } }, label = "inputOffset") { if (it) 26.dp else 18.dp }

    // Only focus drives the colours, unlike the raise transition, which also counts non-empty
    // text.
    val focus = updateTransition(focused.value, label = "focus")
    // Label, border and background each switch between a focused and an unfocused colour resource.
    val labelColor by focus.animateColor({ with(ColorSpecOne) { invoke() } }, label = "labelColor") {
        colorResource(if (it) R.color.secondary else R.color.on_background_lighter)
    }
    val borderColor by focus.animateColor({ with(ColorSpecTwo) { invoke() } }, label = "borderColor") {
        colorResource(if (it) R.color.secondary else R.color.border_color)
    }
    val backgroundColor by focus.animateColor({ with(ColorSpecThree) { invoke() } }, label = "backgroundColor") {
        colorResource(if (it) R.color.surface else R.color.background)
    }

    // The 16dp side padding wraps both the box and the error line.
    Column(modifier.padding(horizontal = 16.dp)) {
        // Areas are 120dp tall and other fields 56dp; a non-null error paints the border in the
        // error colour whatever the focus.
        Box(
            Modifier
                .fillMaxWidth()
                .height(if (area) 120.dp else 56.dp)
                .background(backgroundColor, RoundedCornerShape(8.dp))
                .border(1.dp, if (error != null) colorResource(R.color.error) else borderColor, RoundedCornerShape(8.dp))
        ) {
            // The label is placed first, so the text field lies on top of it in the Box.
            Text(
                label,
                Modifier.padding(horizontal = 16.dp).offset(y = labelOffset),
                color = labelColor,
                fontSize = labelFontSize.sp,
                maxLines = 1
            )
            // End padding grows to 48dp with a trailing icon so the text stays clear of it, and
            // areas get an 80dp multi-line box. Done shows the Done key and every other action
            // shows Next; a Done press runs the action's run() and then the default Done
            // behaviour. The when is used as a value, so it must cover every KeyboardAction
            // subtype.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = if (trailingIcon != null) 48.dp else 16.dp)
                    .offset(y = inputOffset)
                    .then(if (area) Modifier.height(80.dp) else Modifier)
                    .onFocusChanged {
                        // Tracks focus both when it is gained and when it is lost, but onFocus
                        // fires only on gaining it.
                        focused.value = it.isFocused
                        if (it.isFocused) onFocus()
                    },
                enabled = enabled,
                readOnly = readOnly,
                textStyle = TextStyle(color = colorResource(R.color.on_surface), fontSize = 15.sp),
                keyboardOptions = KeyboardOptions(
                    capitalization = type.capitalization,
                    keyboardType = type.keyboard,
                    imeAction = if (keyboardAction is Done) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = when (keyboardAction) {
                    // Next without a run of its own moves the focus the default way.
                    is Next -> keyboardAction.run.let { run ->
                        if (run == null) KeyboardActions.Default else KeyboardActions(onNext = { run(focusManager) })
                    }
                    is Done -> KeyboardActions(onDone = {
                        keyboardAction.run()
                        defaultKeyboardAction(ImeAction.Done)
                    })
                },
                singleLine = !area,
                cursorBrush = SolidColor(colorResource(R.color.secondary))
            )
            // The icon is pinned to the box's centre end, inside the 48dp gap the text padding
            // leaves.
            trailingIcon?.let { icon -> Box(Modifier.align(Alignment.CenterEnd)) { icon() } }
            // Counter in the bottom-end corner, for example "12/200"; with the default maxLength
            // it reads "12/2147483647".
            counter?.let {
                Text(it, Modifier.align(Alignment.BottomEnd).padding(8.dp), color = colorResource(R.color.on_background_lighter), fontSize = 11.sp)
            }
        }
        // The message shows below the box only while error is non-null.
        error?.let {
            Text(it, Modifier.padding(start = 16.dp, top = 4.dp), color = colorResource(R.color.error), fontSize = 12.sp)
        }
    }
}
