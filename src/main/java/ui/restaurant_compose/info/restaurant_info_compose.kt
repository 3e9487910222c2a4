/*
 * Renders the sections of a restaurant info screen in Jetpack Compose: promotions and information
 * notes, opening hours, payment options and a static map with a restaurant card.
 * startRestaurantInfoCmp launches the screen and puts the restaurant id and locality into the
 * intent as JSON extras, along with a flag. ActionsOrInfoSection reads that flag back from the
 * hosting activity's intent to decide whether lists start expanded. Each section composable takes
 * a Restaurant or a list of promotions and builds a Header followed by rows such as ImageTextRow,
 * OpenHoursRow or PaymentsRow. Tapping a link in a promotion text opens the vouchers screen or
 * shows a dialog, and tapping the map opens the location in an external maps app.
 */
package ui.restaurant_compose.info

import analytics.trackEvent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.logCrash
import app.toJson
import coil.compose.AsyncImage
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import common.dialog
import common.string
import java.util.Calendar
import java.util.Date
import model.Cheque
import model.LatLon
import model.PaymentTypes
import model.Restaurant
import model.RestaurantLocality
import model.RestaurantId
import model.RestaurantLocalityWrapper
import model.RestaurantPromotion
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.DefaultLinkMovementMethod
import ui.common.Divider
import ui.common.HtmlText
import ui.common.Image
import ui.common.noRippleClickable
import ui.user.referral.scp.startScpVouchers

/**
 * Intent extra keys. RESTAURANT_ACTIONS is written by startRestaurantInfoCmp and read by
 * ActionsOrInfoSection, so both must use the same key or the flag silently reads as false.
 */
private const val RESTAURANT_ACTIONS = "RESTAURANT_ACTIONS"
private const val RESTAURANT_ID = "EXTRA_RESTAURANT_ID"
private const val RESTAURANT_LOCALITY = "EXTRA_RESTAURANT_LOCALITY"

/**
 * Serializes the id and a RestaurantLocalityWrapper around the locality to JSON strings, so the
 * receiving activity must decode them with the matching types. openActions defaults to false,
 * which makes promotion lists start collapsed.
 */
fun Context.startRestaurantInfoCmp(restaurantId : RestaurantId, restaurantLocality: RestaurantLocality, openActions: Boolean = false) {
    val intent = Intent(this, RestaurantInfoActivityCmp::class.java).apply {
        putExtra(RESTAURANT_ID, restaurantId.toJson())
        putExtra(RESTAURANT_ACTIONS, openActions)
        putExtra(RESTAURANT_LOCALITY, RestaurantLocalityWrapper(restaurantLocality).toJson())
    }

    startActivity(intent)
}

@Composable
fun ActionsAndInformation(actions: List<RestaurantPromotion>) {
    // The trailing filter binds only to the Promo list, so every Stamp is kept and only non-info
    // Promos are added after the stamps. Example: [Stamp, Promo(info), Promo(not info)] gives
    // [Stamp, Promo(not info)].
    val currentEvents = actions.filterIsInstance<RestaurantPromotion.Stamp>() + actions.filterIsInstance<RestaurantPromotion.Promo>()
        .filter { !it.isInfo }

    // Sections are only composed for non-empty lists, which is what lets ActionsOrInfoSection read
    // actions[0] without a bounds check.
    if (currentEvents.isNotEmpty()) {
        ActionsOrInfoSection(
            actions = currentEvents,
            rstName = stringResource(R.string.restaurant_info_current_events)
        )
    }

    val informations = actions.filterIsInstance<RestaurantPromotion.Promo>()
        .filter { it.isInfo }

    if (informations.isNotEmpty()) {
        ActionsOrInfoSection(
            actions = informations,
            rstName = stringResource(R.string.restaurant_info_informations)
        )
    }
}

@Composable
fun ActionsOrInfoSection(
    actions: List<RestaurantPromotion>,
    rstName: String
) {
    // The cast throws ClassCastException unless this composable is hosted directly in an
    // AppCompatActivity.
    val activity = LocalContext.current as AppCompatActivity

    // The intent flag only sets the initial value; each section then keeps its own toggled state
    // across recompositions.
    var showAll by remember {
        mutableStateOf(activity.intent.getBooleanExtra(RESTAURANT_ACTIONS, false))
    }

    // When collapsed, only the first item is shown, so this requires a non-empty list.
    val list = if (showAll) actions else mutableListOf(actions[0])
    val continueToScp = selectState(ContinueToScp)

    Header(title = rstName)
    Spacer(modifier = Modifier.height(12.dp))

    ImageTextRowNailer(list, continueToScp)
    // The toggle appears only when there is something hidden; a single item gets bottom spacing
    // instead.
    if (actions.size > 1) {
        ShowMore(expanded = showAll) {
            showAll = it
        }
    } else {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun ImageTextRowNailer(actions: List<RestaurantPromotion>, continueToScp: Boolean) {
    actions.forEach {
        // Info promos get no image, so ImageTextRow shows its info icon. continueToScp keeps its
        // default of true here, so links in info text always open the vouchers screen.
        if (it is RestaurantPromotion.Promo && it.isInfo) {
            ImageTextRow(title = it.title, subTitle = it.description)
        } else {
            ImageTextRow(
                imageLoad = it.image,
                title = it.title,
                subTitle = it.description,
                continueToScp = continueToScp
            )
        }
    }
}

@Composable
fun ShowMore(expanded: Boolean, onClick: (Boolean)  -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                // Passes the inverted state upward; the caller must store it, otherwise the label
                // and arrow never change.
                onClick.invoke(!expanded)
            }
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (expanded) stringResource(R.string.restaurant_info_show_less) else stringResource(R.string.show_more),
            color = colorResource(id = R.color.secondary),
            fontSize = 13.sp
        )
        Image(
            imgRes = if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down,
            modifier = Modifier.padding(start = 8.dp, end = 16.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.secondary))
        )
    }
}

@Composable
fun HoursSection(rst: Restaurant) {
    Header(stringResource(id = R.string.opening_hours_title))
    OpenHours(rst)
}

@Composable
fun OpenHours(restaurant: Restaurant) {
    val openHours = restaurant.openHours

    // The weekday is read once per composition and compared against each entry's Calendar constant
    // to bold today's row.
    val calendar = Calendar.getInstance()
    calendar.time = Date()
    val day = calendar[Calendar.DAY_OF_WEEK]

    openHours.entries.forEachIndexed { index, entry ->

        val dayName = getDayName(entry.key, LocalContext.current)
        val dayOfWeek = getDay(entry.key)
        val isToday = day == dayOfWeek
        // Pairs consecutive times into opening and closing windows. For example,
        // ["08:00","12:00","13:00","17:00"] becomes two lines, "08:00 | 12:00" and "13:00 |
        // 17:00". With an odd count, the last time appears alone because partialWindows is true.
        val time = entry.value.windowed(size = 2, step = 2, partialWindows = true)
            .joinToString("\n| ") {
                it.joinToString(" | ")
            }

        OpenHoursRow(
            day = dayName,
            time = time,
            isToday = isToday,
            showDivider = index != openHours.entries.size - 1
        )
    }
}

@Composable
fun Header(title: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Thin dividers above and below a tinted 45dp band; the title sits near the band's bottom
        // because of the 24dp top padding.
        Divider(modifier = Modifier.height(0.5.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .background(colorResource(id = R.color.mozzarella_tint_2)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The title is uppercased with the default locale.
            Text(
                text = title.uppercase(),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
                color = colorResource(id = R.color.on_background_lighter),
                fontSize = 11.sp
            )
        }
        Divider(modifier = Modifier.height(0.5.dp))
    }
}

@Composable
fun ImageTextRow(
    imageLoad: String? = null,
    title: String = "",
    subTitle: String = "",
    continueToScp: Boolean = true
) {
    Row(
        modifier = Modifier
            .background(color = Color.White)
            .padding(horizontal = 16.dp, vertical = 5.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 54.dp)
            .height(IntrinsicSize.Min)
            .background(
                color = colorResource(id = R.color.mozzarella_tint_1),
                shape = RoundedCornerShape(6.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null image URL falls back to a tinted info icon of smaller size with extra padding.
        if (imageLoad != null) {
            AsyncImage(
                model = imageLoad,
                contentDescription = null,
                modifier = Modifier
                    .padding(3.dp)
                    .size(54.dp)
            )
        } else {
            Image(
                imgRes = R.drawable.ic_info,
                modifier = Modifier
                    .padding(10.dp)
                    .size(40.dp)
                    .background(colorResource(id = R.color.mozzarella_tint_1)),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.charcoal))
            )
        }
        Box(
            modifier = Modifier.padding(vertical = 3.dp).fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {

            // Build title
            val titleHtml = buildString {
                // The title is always wrapped in bold, and the bold " - " separator is added only
                // when both parts are present. For example, "Stamp" and "Collect 5" give
                // "<b>Stamp</b><b> - </b>Collect 5". The subtitle is appended unescaped, so any
                // HTML tags or links in it are rendered.
                append("<b>$title</b>")
                if (subTitle.isNotEmpty() && title.isNotEmpty())
                    append("<b> - </b>")
                append(subTitle)
            }

            HtmlText(
                modifier = Modifier.padding(horizontal = 10.dp),
                text = titleHtml,
                style = LocalTextStyle.current.copy(
                    color = colorResource(id = R.color.on_surface),
                    fontSize = 13.sp
                ),
                linkMovementMethod = DefaultLinkMovementMethod(mOnLinkClickedListener = { context, _ ->
                    context.trackEvent("StampCardRefLinkClick")

                    if (continueToScp) {
                        // Whether the vouchers screen opens depends on the continueToScp value
                        // passed down from ActionsOrInfoSection. Otherwise, a dialog with a single
                        // dismiss button is shown.
                        context.startScpVouchers()
                    } else {
                        context.dialog(
                            title = context.getString(R.string.scp_not_available_dialog_title),
                            message = context.getString(R.string.scp_not_available_dialog_msg),
                            positiveText = context.getString(R.string.scp_not_available_continue),
                            onPositive = DismissDialog,
                        )
                    }

                    true
                })
            )
        }
    }
}

@Composable
fun OpenHoursRow(
    day: String,
    time: String,
    isToday: Boolean = false,
    showDivider: Boolean = true
) {
    // Today's row uses bold for both the day name and the times.
    val fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = day,
                fontSize = 13.sp,
                fontWeight = fontWeight
            )
            // The times sit in their own Row so that SpaceBetween pushes them to the right edge,
            // opposite the day name.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = time,
                    fontSize = 13.sp,
                    fontWeight = fontWeight
                )
            }
        }
        if (showDivider)
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(0.5.dp)
            )
    }
}

@Composable
fun PaymentsSection(rst: Restaurant) {
    // The whole section, header included, is skipped when the restaurant lists no payment types.
    if(rst.paymentTypes.isNotEmpty()) {
        Header(stringResource(R.string.restaurant_info_payment_options))
        PaymentOptions(rst.paymentTypes, rst.chequeList)
    }
}

@Composable
fun PaymentOptions(paymentTypes: List<PaymentTypes>, chequeList: List<Cheque>) {
    // size counts the rows that still need a divider after the current one. It starts at the type
    // count minus one, and one more is subtracted when both card types are present, because they
    // share a single row. Example: CASH, GOOGLE_PAY, CARD_ONLINE and CARD_AFTER_DELIVERY give
    // 4-1-1 = 2, so cash and Google Pay get dividers and the card row does not.
    var size = paymentTypes.size - 1
    if(paymentTypes.contains(PaymentTypes.CARD_ONLINE) && paymentTypes.contains(PaymentTypes.CARD_AFTER_DELIVERY)) {
        --size
    }
    if (paymentTypes.contains(PaymentTypes.CASH)) {
        PaymentsRow(stringResource(R.string.rstaurant_info_cash_payment))
        if (size > 0) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(0.5.dp)
            )
        // Decrementing only when a divider was drawn keeps the count aligned with the rows that
        // remain.
        --size
        }
    }
    if (paymentTypes.contains(PaymentTypes.MEAL_VOUCHER)) {
        PaymentsRow(stringResource(R.string.restaurant_info_meal_voucher_payment), chequeList = chequeList)
        if (size > 0) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(0.5.dp)
            )
        --size
        }
    }
    // Rows always appear in this fixed order (cash, meal voucher, Google Pay, cards), whatever
    // order paymentTypes has.
    if (paymentTypes.contains(PaymentTypes.GOOGLE_PAY)) {
        PaymentsRow(stringResource(R.string.restaurant_info_google_pay_payment))
        if (size > 0) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(0.5.dp)
            )
        --size
        }
    }
    val list = mutableListOf<String>()
    // Card-after-delivery text is added first, so it becomes the upper line when both card types
    // exist. With only one card type, the lower line stays empty and is not drawn.
    if (paymentTypes.contains(PaymentTypes.CARD_AFTER_DELIVERY))
        list.add(stringResource(R.string.restaurant_info_card_courier_payment))
    if (paymentTypes.contains(PaymentTypes.CARD_ONLINE))
        list.add(stringResource(R.string.restaurant_info_card_online_payment))

    if (list.isNotEmpty()){
        PaymentsRow(upperText = list[0], lowerText = if (list.lastIndex >= 1) list[1] else "", showCards = true)
        // This is the last possible row, so size is not decremented afterwards.
        if (size > 0) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(0.5.dp)
            )
        }
    }
}

@Composable
fun PaymentsRow(
    upperText: String,
    lowerText: String = "",
    showCards: Boolean = false,
    chequeList: List<Cheque> = emptyList()
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .defaultMinSize(minHeight = 43.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.padding(vertical = 14.dp)) {
                Text(
                    text = upperText,
                    fontSize = 13.sp
                )
                if (lowerText.isNotEmpty()) {
                    Text(
                        text = lowerText,
                        fontSize = 13.sp
                    )
                }
            }

            // All four brand logos are shown on the card row, regardless of which card type is
            // present.
            if (showCards) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(imgRes = R.drawable.ic_visa, modifier = Modifier.padding(end = 2.dp).size(40.dp, 20.dp))
                    Image(imgRes = R.drawable.ic_maestro, modifier = Modifier.size(40.dp, 20.dp))
                    Image(imgRes = R.drawable.ic_mastercard, modifier = Modifier.size(40.dp, 20.dp))
                    Image(imgRes = R.drawable.ic_google_pay, modifier = Modifier.padding(start = 2.dp).size(40.dp, 20.dp))
                }
            }
            if (chequeList.isNotEmpty()){
                Row(
                    modifier = Modifier.padding(end = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    chequeList.forEach {
                        // Only these chequeID values have an image; any other id draws nothing,
                        // without an error.
                        when(it.chequeID){
                            "1" -> {
                                Image(imgRes = R.drawable.img_cheque_up, modifier = Modifier.padding(start = 10.dp))
                            }
                            "3" -> {
                                Image(imgRes = R.drawable.img_cheque_ticket_restaurant, modifier = Modifier.padding(start = 10.dp))
                            }
                            "4" -> {
                                Image(imgRes = R.drawable.img_cheque_doxx, modifier = Modifier.padding(start = 10.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun Map(rst: Restaurant) {
    // A restaurant without a location composes nothing here: no map and no info card.
    rst.location?.let { loc ->

        val context = LocalContext.current

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp),
            contentAlignment = Alignment.BottomCenter
        ) {

            //Map
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = CameraPositionState(
                    position = CameraPosition.fromLatLngZoom(
                        LatLng(loc.lat, loc.lon), 15f
                    )
                ),
                uiSettings = MapUiSettings(
                    compassEnabled = false,
                    indoorLevelPickerEnabled = false,
                    mapToolbarEnabled = false,
                    scrollGesturesEnabled = false,
                    zoomControlsEnabled = false
                ),
                onMapClick = {
                    openExternalMap(rst.name, loc, context)
                }
            ) {
                Marker(
                    MarkerState(position = LatLng(loc.lat, loc.lon)),
                    icon = bitmapDescriptor(context, R.drawable.ic_search_point)
                )
            }

            // The card is drawn over the map, aligned to the bottom by the Box. The address reads
            // city, postcode, then street and number.
            MapInfoRestaurant(
                restaurantImage = rst.restaurantLogo,
                restaurantTitle = rst.name,
                restaurantAddress = "${rst.contact.city}, ${rst.contact.postcode}, ${rst.contact.street} ${rst.contact.streetNumber}"
            )

        }
    }
}

fun bitmapDescriptor(
    context: Context, vectorResId: Int
): BitmapDescriptor? {
    // retrieve the actual drawable
    val drawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
    // Bounds must be set before draw or the drawable paints nothing. Intrinsic sizes must be
    // positive, since createBitmap throws for zero or negative dimensions.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bm = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    // draw it onto the bitmap
    val canvas = Canvas(bm)
    drawable.draw(canvas)
    // Converts the drawable into a bitmap marker icon; the bitmap has the drawable's intrinsic
    // pixel size.
    return BitmapDescriptorFactory.fromBitmap(bm)
}

private fun openExternalMap(label: String, location: LatLon, context: Context) {
    val intentUri =
        Uri.parse("http://maps.google.com/maps?q=loc:${location.lat},${location.lon}(${Uri.encode(label)})")
    val intent = Intent(Intent.ACTION_VIEW, intentUri)
        .setPackage("com.google.android.apps.maps")
    try {
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    } catch (e: Throwable) {
        logCrash(e)
        e.printStackTrace()
    }
}

@Composable
fun MapInfoRestaurant(
    restaurantImage: String,
    restaurantTitle: String,
    restaurantAddress: String
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp)
            .height(IntrinsicSize.Min)
            .background(Color.White, RoundedCornerShape(6.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The restaurant logo is loaded from its URL into a 48dp bordered square on a white
        // background.
        AsyncImage(
            model = restaurantImage,
            contentDescription = "",
            modifier = Modifier
                .padding(3.dp)
                .padding(end = 8.dp)
                .size(48.dp)
                .border(1.dp, colorResource(R.color.charcoal_10), RoundedCornerShape(6.dp))
                .background(Color.White, RoundedCornerShape(6.dp))
        )
        Column(
            modifier = Modifier
                .padding(3.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both the title and the address are capped at two lines with an ellipsis, keeping the
            // card's height bounded over the map.
            Text(
                text = restaurantTitle,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = restaurantAddress,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Accepts either English day names or the alternate spellings listed beside them. Any other key
 * falls back to the Monday label.
 */
private fun getDayName(day: String, context: Context): String {
    return when (day) {
        "Monday", "Pondelok" -> string(context, R.string.day_monday)
        "Tuesday", "Utorok" -> string(context, R.string.day_tuesday)
        "Wednesday", "Streda" -> string(context, R.string.day_wednesday)
        "Thursday", "\u0160tvrtok" -> string(context, R.string.day_thursday)
        "Friday", "Piatok" -> string(context, R.string.day_friday)
        "Saturday", "Sobota" -> string(context, R.string.day_saturday)
        "Sunday", "Nede\u013ea" -> string(context, R.string.day_sunday)
        else -> string(context, R.string.day_monday)
    }
}

/**
 * Mirrors getDayName's key matching and returns Calendar constants for comparison with
 * DAY_OF_WEEK. An unrecognised key maps to MONDAY, so its row is bolded on Mondays.
 */
private fun getDay(day: String) = when (day) {
    "Monday", "Pondelok" -> Calendar.MONDAY
    "Tuesday", "Utorok" -> Calendar.TUESDAY
    "Wednesday", "Streda" -> Calendar.WEDNESDAY
    "Thursday", "\u0160tvrtok" -> Calendar.THURSDAY
    "Friday", "Piatok" -> Calendar.FRIDAY
    "Saturday", "Sobota" -> Calendar.SATURDAY
    "Sunday", "Nede\u013ea" -> Calendar.SUNDAY
    else -> Calendar.MONDAY
}
