/*
 * Opens and fills in a screen for reporting content under the Digital Services Act. startDsaDetail
 * packs a report type, an optional shop name and an optional id into an Intent, and the Intent
 * getters read them back with the same private keys. DsaUI.validate checks the form before it is
 * sent. The composables draw the form's disclaimer rows, report links, section headers, a product
 * search with debounced queries, the result rows and the confirmation screen. Search depends on a
 * store read through selectState, and it triggers loading through SearchProductCollector.
 */
package ui.restaurant_compose

import analytics.trackEvent
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import core.model.DsaProduct
import core.model.DsaRefType
import core.model.SearchKey
import functional.State
import functional.getValueOrNull
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import model.RestaurantId
import model.RestaurantSef
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.Image
import ui.common.bistroButton
import ui.common.forms.Validation

/**
 * These extra keys are shared by startDsaDetail and the Intent getters below, so a key renamed in
 * one place and not the other silently loses that value.
 */
private const val DSA_REF_TYPE = "DSA_REF_TYPE"
private const val SHOP_SEF_NAME = "SHOP_SEF_NAME"
private const val SEF_ID = "SEF_ID"

/**
 * Records the event before starting DsaDetail. A null shop name or id still puts its key, so the
 * getters must treat the value as missing.
 */
fun Context.startDsaDetail(
    dsaRefType: DsaRefType,
    shopSefName: RestaurantId?,
    sefId: Long?
) {
    trackEvent("DsaDetail")
    startActivity(Intent(this, DsaDetail::class.java).apply {
        putExtra(DSA_REF_TYPE, dsaRefType.value)
        putExtra(SHOP_SEF_NAME, shopSefName?.sefName?.value)
        putExtra(SEF_ID, sefId)
    })
}

/**
 * A missing extra falls back to SHOP's value. An int that matches no DsaRefType makes first throw
 * NoSuchElementException instead of returning null.
 */
internal fun Intent.getDsaRefType() = DsaRefType.values().first {
    it.value==getIntExtra(DSA_REF_TYPE, DsaRefType.SHOP.value)
}

/**
 * Wraps the stored string back into RestaurantSef. It yields null when startDsaDetail was given no
 * shop.
 */
internal fun Intent.getShopSefName() = getStringExtra(SHOP_SEF_NAME)?.let { RestaurantSef(it) }

/**
 * A missing extra reads as 0L, and 0L is turned into null. A stored id of 0 therefore also comes
 * back as null.
 */
internal fun Intent.getSefId() = getLongExtra(SEF_ID, 0L).let { if(it==0L) null else it }

/**
 * Every check runs, even after an earlier one fails, so all missing fields get their error at once
 * rather than only the first one. It returns true only when no check set isFailed.
 */
internal fun DsaUI.validate(): Boolean {
    val validation = Validation()
    if (category()?.refType == null) {
        validation.isFailed = true
        category.error(R.string.dsa_required_data)
    }
    if (reason()?.idReason == null) {
        validation.isFailed = true
        reason.error(R.string.dsa_required_data)
    }
    // A product is required only when the chosen category is PRODUCT. With a null category this
    // check is skipped, and the first check has already failed.
    if (category()?.refType == DsaRefType.PRODUCT && product() == null) {
        validation.isFailed = true
        product.error(R.string.dsa_required_data)
    }
    if (moreInfo().isEmpty()) {
        validation.isFailed = true
        moreInfo.error(R.string.dsa_required_data)
    }
    if (name().isEmpty()) {
        validation.isFailed = true
        name.error(R.string.dsa_required_data)
    }
    if (email().isEmpty()) {
        validation.isFailed = true
        email.error(R.string.dsa_required_data)
    }
    // The GDPR consent must be ticked. False counts as missing data, like an empty text field.
    if (!gdpr()) {
        validation.isFailed = true
        gdpr.error(R.string.dsa_required_data)
    }
    return !validation.isFailed
}

/**
 * Lays out one bordered row with an info icon, a vertical separator, caller content and an
 * optional checkbox, and a divider below the row.
 */
@Composable
fun DisclaimerHolder(
    onInfoPartClick: () -> Unit,
    hasCheck: Boolean,
    checkValue: Boolean = false,
    onCheckChange: (Boolean) -> Unit = {},
    content: @Composable () -> Unit
) = Column(
    modifier = Modifier.fillMaxWidth()
) {
    // IntrinsicSize.Min gives the row the height of its tallest child. This lets the icon's
    // fillMaxHeight and the 1dp separator stretch to match multi-line content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .clickable(onClick = onInfoPartClick)
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
                .size(size = 12.dp),
            resId = R.drawable.ic_info,
            colorFilter = ColorFilter.tint(colorResource(R.color.on_background))
        )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(colorResource(R.color.mozzarella))
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 14.dp)
                .padding(start = 10.dp)
        ) {
            content()
        }
        // The checkbox is controlled by the caller: it shows checkValue and only reports taps
        // through onCheckChange. The caller has to feed the new value back for the box to change.
        if (hasCheck) {
            Checkbox(
                checked = checkValue,
                onCheckedChange = onCheckChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.primary),
                    checkmarkColor = colorResource(R.color.on_primary)
                )
            )
        }
    }
    Divider(
        modifier = Modifier
            .fillMaxWidth(),
        color = colorResource(R.color.mozzarella), thickness = 1.dp
    )

}

/**
 * Makes the whole DsaReport row clickable, with equal space above and below it, and ends it with a
 * full-width divider.
 */
@Composable
fun DsaReportItem(
    verticalPadding: Dp = 18.dp,
    onClick: () -> Unit,
) = Column(
    modifier = Modifier
        .clickable(onClick = onClick)
        .fillMaxWidth()
) {
    Spacer(Modifier.height(verticalPadding))
    DsaReport(Modifier.padding(start = 18.dp))
    Spacer(Modifier.height(verticalPadding))
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.mozzarella),
        thickness = 1.dp
    )
}

/**
 * Shows the report icon next to the text, fully underlined so it reads as a link. The text
 * defaults to the report button title.
 */
@Composable
fun DsaReport(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.dsa_report_button_title)
) = Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    // The empty contentDescription makes accessibility services skip the icon, because the text
    // next to it already describes the action.
    Icon(
        painter = painterResource(id = R.drawable.ic_report_dsa),
        contentDescription = "",
        tint = colorResource(id = R.color.on_background)
    )
    val composedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(text)
        }
    }
    Spacer(Modifier.width( 8.dp))
    Text(
        text = composedString,
        color = colorResource(R.color.on_background),
        fontSize = 13.sp
    )
}

/**
 * Draws a section label between two dividers on the background colour. The background is added
 * after the caller's modifier.
 */
@Composable
internal fun Header(
    modifier: Modifier = Modifier,
    text: String
) = Column(
    modifier = modifier.then(
        Modifier.background(colorResource(R.color.background))
    )
) {
    Divider()
    Text(
        text = text.uppercase(),
        modifier = Modifier
            .padding(top = 24.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
        color = colorResource(R.color.charcoal_5),
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal
    )
    Divider()
}

/**
 * Lets the user search the restaurant's products for the report. It shows a spinner, a hint or the
 * results, depending on the load state and the query length.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@Composable
internal fun Search(
    restaurant: RestaurantSef,
    focusRequester: FocusRequester,
    onCloseClick: () -> Unit,
    onSelected: (DsaProduct) -> Unit
) {
    val searchQuery = remember { mutableStateOf("") }
    // Reads the search result for this restaurant and the current query. The store holds results
    // keyed by SearchKey(restaurant, query), so each distinct query has its own entry.
    val searchResult = selectState(searchQuery.value) {
        it.searchDsaProducts[SearchKey(
            restaurant,
            searchQuery.value
        )]
    }

    // Keyed on Unit, this effect starts once and lives as long as Search is composed. snapshotFlow
    // re-emits whenever searchQuery changes.
    LaunchedEffect(Unit) {
        // Debouncing by 500 ms passes only the query typed before a pause, and the filter drops
        // queries shorter than 3 characters. For example, typing "pizza" quickly sends only
        // "pizza", while pausing at "pi" sends nothing.
        snapshotFlow { searchQuery.value }
            .debounce(500)
            .filter { it.length >= 3 }
            .collect(SearchProductCollector(restaurant))
    }

    Column {
        ToolbarSearch(searchQuery.value, focusRequester, onCloseClick) { searchQuery.value = it }
        when {
            // Loading is checked first, so the spinner wins even over the short-query hint.
            searchResult is State.Loading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }

            // Under 3 characters no search is sent, so a hint about the minimum length is shown
            // instead of stale results.
            searchQuery.value.length < 3 -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.6f),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        resId = R.drawable.ic_search_loading
                    )
                    Spacer(modifier = Modifier.height(26.dp))
                    Text(
                        text = stringResource(R.string.restaurant_detail_search_min_chars),
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = colorResource(id = R.color.on_surface_lighter),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }

            else -> SearchResultCompose(searchResult.getValueOrNull()?.products.orEmpty(), onSelected)
        }
    }
}

@Composable
private fun SearchResultCompose(list: List<DsaProduct>, onClick: (DsaProduct) -> Unit) {
    val listState = rememberLazyListState()
    // This is state, so it recomposes when a drag starts. The check at the end then hides the soft
    // keyboard while the user scrolls the results.
    val dragDetected by listState.interactionSource.collectIsDraggedAsState()
    val keyBoard = LocalSoftwareKeyboardController.current

    if (list.isNotEmpty()) {
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            itemsIndexed(list) { _, item -> FoodDsaItem(item, { onClick(item) }) }
        }
    } else {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.restaurants_search_inactive_filter_title),
                modifier = Modifier
                    .padding(top = 36.dp, bottom = 16.dp)
                    .padding(horizontal = 32.dp),
                color = colorResource(id = R.color.on_surface),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.restaurants_search_inactive_filter_message),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = colorResource(id = R.color.on_surface_lighter),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        }
    }
    if (dragDetected) {
        keyBoard?.hide()
    }

}

/**
 * Draws one clickable product row with its thumbnail and name. It calls onClick with no argument,
 * so the caller binds the product.
 */
@Composable
fun FoodDsaItem(item: DsaProduct, onClick: () -> Unit) {
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .background(colorResource(R.color.surface))
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FoodImage(url = item.image)
            Column {
                Text(
                    text = item.name,
                    modifier = Modifier.padding(top = 1.dp, end = 16.dp),
                    color = colorResource(R.color.on_background),
                    fontSize = 13.sp
                )
            }
        }
    }
}

@Composable
private fun FoodImage(url: String?) {
    Surface(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp
        ),
        shape = RoundedCornerShape(4.dp)
    ) {
        Image(
            painter = if (url != null) rememberAsyncImagePainter(url) else painterResource(id = R.drawable.img_food_universal),
            contentDescription = null,
            modifier = Modifier.size(50.dp)
        )
    }
}

/**
 * Confirms that the report was sent: a centred message and an OK button at the bottom that calls
 * onClick.
 */
@Composable
internal fun SendSuccessfullyScreen(
    onClick: () -> Unit
) = Box(
    modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.background))
) {
    Text(
        text = stringResource(id = R.string.dsa_sent_success),
        modifier = Modifier
            .padding(bottom = 18.dp)
            .align(Alignment.Center)
            .padding(horizontal = 55.dp),
        color = colorResource(R.color.on_background),
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Normal
    )
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 32.dp)
    ) {
        bistroButton({ Text(stringResource(android.R.string.ok)) }, onClick = onClick)
    }
}
