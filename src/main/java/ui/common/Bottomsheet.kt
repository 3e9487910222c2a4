/*
 * A draggable bottom sheet built on Material's swipeable: the sheet is shifted down by the swipe
 * state's offset and snaps between three anchors worked out from five pixel heights. ModalSheet
 * measures its own height, and only once that height is known does bottomSheetSwipeable install
 * anchors; until then the sheet sits below the visible area. A nested-scroll connection passes
 * drags and flings from inner scrolling content to the sheet state, so an inner list and the sheet
 * share one gesture. MapBottomSheet adds a lazy list whose top position gates upward flings, and
 * reports the sheet's position to the caller.
 */
package ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import app.SH

import functional.Quinque

import kotlin.math.roundToInt

import sk.evlenex.bistro.R

import ui.restaurant_compose.detail.collapsing_toolbar.minToolbarHeight
import ui.user.orders.TrackingOpener

/**
 * Only currentValue is saved, and on restore it is passed to the ModalSheetState constructor, so a
 * drag offset in progress is not kept.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun rememberModalState(state: ModalState = ModalState.Hidden): ModalSheetState =
        rememberSaveable(
            saver = Saver<ModalSheetState, ModalState>(
                    save = { it.currentValue },
                    restore = { ModalSheetState(it) }
            )
        ) {
            // The state argument is used only when nothing has been saved yet; a restored value
            // wins over it.
            ModalSheetState(state)
        }

@Composable
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
fun ModalSheet(
    state: ModalSheetState,
    scrolledOnTop: Boolean = true,
    modifier: Modifier = Modifier,
    bottomSheetHeights: State<Quinque<Int, Int, Int, Int, Int>>,
    content: @Composable ColumnScope.() -> Unit
) {
    // Stays null until the first layout pass, when onGloballyPositioned writes it; the offset
    // block and bottomSheetSwipeable both read it, so anchors appear only on the recomposition
    // after the sheet is first measured.
    val sheetHeight = remember { mutableStateOf(null as Float?) }

    // Keyed on scrolledOnTop because onPreFling captures it, so the connection is rebuilt whenever
    // the list reaches or leaves its top.
    val connection = remember(scrolledOnTop) {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Upward drags (negative y) go to the sheet before the child sees them, so the
                // sheet expands before the inner list scrolls; whatever performDrag returns is
                // reported as consumed.
                return if (available.y < 0 && source == NestedScrollSource.Drag) {
                    Offset(0f, state.performDrag(available.y))
                } else {
                    Offset.Zero
                }
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Drag left over after the child scrolled, in either direction, moves the sheet,
                // so a downward drag collapses the sheet once the list can scroll no further.
                return if (source == NestedScrollSource.Drag) {
                    Offset(0f, state.performDrag(available.y))
                } else {
                    Offset.Zero
                }
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // An upward fling goes to the sheet only while the list is at its very top, and
                // the whole velocity is reported as consumed so the list does not fling as well.
                return if (available.y < 0 && scrolledOnTop) {
                    state.performFling(available.y)
                    available
                } else {
                    Velocity.Zero
                }
            }

            /**
             * Velocity the child left over settles the sheet toward an anchor, and all of it is
             * reported as consumed.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                state.performFling(available.y)
                return available
            }
        }
    }

    // Until the sheet's own height is known it is kept below the visible area
    // and no swipe anchors are set.
    BoxWithConstraints {
        // Pixel height the sheet may fill, the base from which anchor offsets are measured.
        val fullHeight = constraints.maxHeight.toFloat()
        Surface(
            Modifier.fillMaxSize()
                    .nestedScroll(connection)
                    .offset {
                        IntOffset(
                                x = 0,
                                y = if (sheetHeight.value == null) {
                                    // Before measuring, the offset equals the full height, which
                                    // pushes the sheet just out of view.
                                    this@BoxWithConstraints.maxHeight.toPx().roundToInt()
                                } else {
                                    state.offset.value.roundToInt()
                                }
                        )
                    }
                    .bottomSheetSwipeable(
                        state,
                        fullHeight,
                        bottomSheetHeights,
                        sheetHeight
                    )
                    .onGloballyPositioned { sheetHeight.value = it.size.height.toFloat() }
                    .then(modifier),
            shape = SH.large.copy(
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp)
            ),
            color = Color.Transparent,
            contentColor = Color.Transparent,
            elevation = 0.dp
        ) {
            Spacer(Modifier.size(1.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) { content() }
        }
    }
}

/**
 * Builds the swipe anchors from the five heights; when the sheet height is unknown, it adds
 * nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun Modifier.bottomSheetSwipeable(
    sheetState: ModalSheetState,
    fullHeight: Float,
    bottomSheetHeights: State<Quinque<Int, Int, Int, Int, Int>>,
    sheetHeightState: State<Float?>
): Modifier {
    val sheetHeight = sheetHeightState.value
    // With a first height of 0, this becomes 1, so Hidden sits at fullHeight minus 1.
    val collapsedHeight =
        bottomSheetHeights.value.first.toFloat().coerceAtLeast(1f)
    val middleHeight =
        bottomSheetHeights.value.first + bottomSheetHeights.value.second
    // The five heights are summed as Int before conversion; this sum decides which anchor set is
    // used.
    val expandedHeight =
        (bottomSheetHeights.value.first +
                bottomSheetHeights.value.second +
                bottomSheetHeights.value.third +
                bottomSheetHeights.value.quatro +
                bottomSheetHeights.value.quinque).toFloat()
    val modifier = if (sheetHeight != null) {
        // A sheet shorter than all five heights together has anchors only at the top (HalfExpanded
        // one pixel below Expanded, as a map holds one state per offset) and at the collapsed
        // position.
        val anchors = if (sheetHeight < expandedHeight) {
            mapOf(
                1f to ModalState.Expanded,
                2f to ModalState.HalfExpanded,
                (fullHeight - collapsedHeight).coerceAtLeast(1f) to ModalState.Hidden
            )
        } else {
            // Anchors are top offsets in pixels. With fullHeight 2000 and heights 200, 300, 100,
            // 100, 100, Expanded is at 1200, HalfExpanded at 1499 and Hidden at 1800, so Hidden
            // still shows the first height. HalfExpanded sits one pixel higher than the first two
            // heights put it, as a map holds one state per offset: with no rating box (second 0)
            // it would share Hidden's offset, and with third to fifth all 0, Expanded's.
            mapOf(
                (fullHeight - expandedHeight).coerceAtLeast(1f) to ModalState.Expanded,
                (fullHeight - middleHeight - 1f).coerceAtLeast(1f) to ModalState.HalfExpanded,
                (fullHeight - collapsedHeight).coerceAtLeast(1f) to ModalState.Hidden
            )
        }
        // resistance null turns off the rubber-band stretch past the top and bottom anchors.
        Modifier.swipeable(
            state = sheetState,
            anchors = anchors,
            orientation = Orientation.Vertical,
            enabled = true,
            resistance = null
        )
    } else {
        // Without a measured height, the sheet has no swipe handling, so it cannot be dragged
        // until layout reports its size.
        Modifier
    }
    return then(modifier)
}

/**
 * Wraps ModalSheet around a pushed header and a lazy list, lets the list's scroll position gate
 * upward flings, and reports the sheet's top in dp to positionFromWindow on every layout.
 */
@Composable
@ExperimentalComposeUiApi
fun MapBottomSheet(
    opener: TrackingOpener,
    state: ModalSheetState,
    pushedContent: @Composable () -> Unit,
    content: @Composable (LazyListState) -> Unit,
    bottomSheetHeights: State<Quinque<Int, Int, Int, Int, Int>>,
    positionFromWindow: (Dp) -> Unit
) {
    val density = LocalDensity.current

    val listState = rememberLazyListState()
    // Runs on every recomposition while the sheet is Hidden, so a focused field inside the sheet
    // loses focus when it collapses.
    if (state.currentValue == ModalState.Hidden) {
        LocalFocusManager.current.clearFocus()
    }

    // derivedStateOf makes readers recompose only when this flag flips, not on every scrolled
    // pixel; it is true only at item 0 with offset 0.
    val scrolledOnTop by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }

    ModalSheet(
        state,
        scrolledOnTop,
        Modifier.onGloballyPositioned {
            // The sheet's root y in pixels is converted to dp, and minToolbarHeight is added only
            // when the opener is Thanks.
            positionFromWindow(
                (if (opener == TrackingOpener.Thanks) minToolbarHeight else 0.dp) +
                        with(density) { it.positionInRoot().y.toDp() }
            )
        },
        bottomSheetHeights
    ) {
        Column {
            Box {
                pushedContent()
            }

            // Only the list gets the background colour; pushedContent above it is drawn on the
            // transparent sheet.
            Column(Modifier.background(colorResource(id = R.color.background))) {
                content(listState)
            }
        }
    }
}
