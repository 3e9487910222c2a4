/*
 * Routes incoming deep links to app screens, either through a Branch session or straight from a
 * link's URI. branchDeeplinkRedirect opens the home screen and then waits for Branch's callback.
 * That callback sends a campaign hit to Google Analytics and passes Branch's deep-link path to
 * handleDeeplinkNew, which matches routes by string prefix. If Branch reports an error, or that
 * dispatch throws, the activity's own intent data goes to handleDeeplinkUrl instead, which matches
 * routes by URI host or path. Both routers end in the shared run*Action helpers, which send
 * messages or start activities.
 */
package scheme

import analytics.getGaTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.getState
import app.loadLastLocation
import app.loadLastRestaurant
import app.log
import app.logCrash
import app.send
import common.getPreferences
import common.web
import com.google.android.gms.analytics.HitBuilders
import core.Msg
import io.branch.referral.Branch
import java.net.URL
import model.DeliveryLocalityKey
import model.FoodId
import model.LocalityType
import model.RestaurantId
import model.RestaurantLocality
import model.UNKNOWN_RESTAURANT_ID
import sk.evlenex.bistro.R
import ui.Conditions
import ui.HomeActivity
import ui.InappBrowserType
import ui.startHomeOnPosition
import ui.startInappBrowserActivity
import ui.restaurant_compose.startRestaurantDetailCompose
import ui.user.login.LoginFullOpener
import ui.user.login.startLoginUserActivity
import ui.user.orders.startTrackingOrderDetail
import ui.user.referral.scp.startScpVouchers

/**
 * Opens the home page at once, so a screen exists while Branch resolves the session. The callback
 * runs later and starts whatever screen the link names on top of it. The launching intent's data
 * is handed to Branch with withData before init.
 */
@Suppress("unused")
fun AppCompatActivity.branchDeeplinkRedirect() {
    startHomeOnPosition(0)
    Branch
        .sessionBuilder(this)
        .withCallback(
            Branch.BranchReferralInitListener { referringParams, error ->
                if (error != null) {
                    // If Branch fails and the activity was started with a URI, the direct
                    // host/path router handles it and the return skips the rest of the callback.
                    // If Branch fails with no URI, the steps below still run, with referringParams
                    // possibly null.
                    error.message.log("Branch io Error")
                    val data = intent.data
                    if (data != null) {
                        handleDeeplinkUrl(data)
                        return@BranchReferralInitListener
                    }
                }
                // Any exception thrown while reading the Branch parameters or sending the hit is
                // only logged, so the navigation step below still runs.
                try {
                    val channel = referringParams?.get("~channel")
                    val feature = referringParams?.get("~feature")
                    val campaign = referringParams?.get("~campaign")
                    // The foodlink URL exists only to carry Branch's channel, feature and campaign
                    // as utm parameters for setCampaignParamsFromUrl. It is never opened.
                    val link =
                        "foodlink://deeplink?utm_source=${channel}&utm_medium=${feature}&utm_campaign=${campaign}"
                    val data = intent.data
                    // The analytics hit is sent only when the activity was launched with a data
                    // URI.
                    if (data != null) {
                        val tracker = getGaTracker(this)
                        tracker.send(
                            HitBuilders.ScreenViewBuilder()
                                .setCampaignParamsFromUrl(link)
                                .build()
                        )
                    }
                } catch (exception: Throwable) {
                    exception.log("Deeplink - GA tracker data ")
                }
                // A null parameter object fails at the !! and lands in the catch. So does any
                // exception from parsing or from handleDeeplinkNew itself, such as a missing
                // required query parameter. The catch falls back to the path/host router when
                // intent data exists. Otherwise only the home screen opened earlier remains.
                try {
                    val link = referringParams!!.get("\$android_deeplink_path")
                    val str = link.toString()
                    val uri = Uri.parse(str)
                    handleDeeplinkNew(str, uri)
                } catch (exception: Throwable) {
                    val data = intent.data
                    if (data != null) {
                        handleDeeplinkUrl(data)
                    }
                }
            }
        )
        .withData(intent.data)
        .init()
}

fun canHandleDeeplink(linkString: String): Boolean {
    return linkString.startsWith("https://www.foodapp.example/hp")
            || linkString.startsWith("https://www.foodapp.example/en/hp")
            || linkString.startsWith("foodapp://hp")
            || linkString.startsWith("https://www.foodapp.example/restaurant")
            || linkString.startsWith("https://www.foodapp.example/en/restaurant")
            || linkString.startsWith("foodapp://restaurant")
            || linkString.startsWith("https://www.foodapp.example/restauracia")
            || linkString.startsWith("https://www.foodapp.example/en/restauracia")
            || linkString.startsWith("foodapp://restauracia")
            || linkString.startsWith("https://www.foodapp.example/search")
            || linkString.startsWith("https://www.foodapp.example/en/search")
            || linkString.startsWith("foodapp://search")
            || linkString.startsWith("https://www.foodapp.example/infopage")
            || linkString.startsWith("https://www.foodapp.example/en/infopage")
            || linkString.startsWith("foodapp://webview")
            || linkString.startsWith("foodapp://infopage")
            || linkString.startsWith("https://www.foodapp.example/login")
            || linkString.startsWith("https://www.foodapp.example/en/login")
            || linkString.startsWith("foodapp://login")
            || linkString.startsWith("https://www.foodapp.example/url")
            || linkString.startsWith("https://www.foodapp.example/en/url")
            || linkString.startsWith("foodapp://url")
            || linkString.startsWith("https://www.foodapp.example/vop")
            || linkString.startsWith("https://www.foodapp.example/en/vop")
            || linkString.startsWith("foodapp://vop")
            || linkString.startsWith("https://www.foodapp.example/customer/stamps")
            || linkString.startsWith("https://www.foodapp.example/en/customer/stamps")
            || linkString.startsWith("foodapp://customer/stamps")
            || linkString.startsWith("https://www.foodapp.example/order")
            || linkString.startsWith("https://www.foodapp.example/en/order")
            || linkString.startsWith("foodapp://order")
}

/**
 * The route is picked from the raw string, and parameters are read from the parsed Uri. The first
 * matching branch wins, and an unknown link falls to the home page at position 0. Exceptions are
 * not caught here, so a missing required parameter throws to the caller.
 */
fun Context.handleDeeplinkNew(linkString: String, link: Uri) {

    when {
        linkString.startsWith("https://www.foodapp.example/hp") ||
                linkString.startsWith("https://www.foodapp.example/en/hp") ||
                linkString.startsWith("foodapp://hp") -> {
            //     link je na hlavnu strankyu
            val pos = link.getQueryParameter("position")?.toIntOrNull() ?: 0
            val ref = link.getQueryParameter("ref")
            // A missing or non-numeric position falls back to 0. For example "position=2" opens
            // page 2, and "position=abc" opens page 0.
            startHomeOnPosition(pos, ref)
        }

        linkString.startsWith("https://www.foodapp.example/restaurant") ||
                linkString.startsWith("https://www.foodapp.example/en/restaurant") ||
                linkString.startsWith("foodapp://restaurant") -> {
            //            link je na stránku reštaurácie

            val compensation = link.getQueryParameter("compensation")
            // sefName is preferred over restaurant, and a link with neither throws
            // NullPointerException. A non-numeric autoinsert value throws NumberFormatException
            // from toLong.
            val sefName = link.getQueryParameter("sefName") ?: link.getQueryParameter("restaurant")!!
            val autoinsert = link.getQueryParameter("autoinsert")?.let { foodId -> FoodId(foodId.toLong()) }
            runRestaurantAction(sefName, autoinsert, compensation)
        }

        linkString.startsWith("https://www.foodapp.example/restauracia") ||
                linkString.startsWith("https://www.foodapp.example/en/restauracia") ||
                linkString.startsWith("foodapp://restauracia") -> {
            //  link na stránku reštaurácie v novom deeplinku

            val compensation = link.getQueryParameter("compensation")
            val sefName =
                link.lastPathSegment ?: (link.getQueryParameter("sefName")
                    ?: (link.getQueryParameter("restaurant")!!))
            val autoinsert = link.getQueryParameter("autoinsert")?.let { foodId -> FoodId(foodId.toLong()) }
            runRestaurantAction(sefName, autoinsert, compensation)
        }

        linkString.startsWith("https://www.foodapp.example/search") ||
                linkString.startsWith("https://www.foodapp.example/en/search") ||
                linkString.startsWith("foodapp://search") -> {

            val location = link.getQueryParameter("location")
            // The whole query string is forwarded as filter parameters, minus any location
            // entries, which travel separately.
            val query = link.query.filterQueryParameter()
            runSearchAction(location, query)
        }



        linkString.startsWith("https://www.foodapp.example/infopage") ||
                linkString.startsWith("https://www.foodapp.example/en/infopage") ||
                linkString.startsWith("foodapp://webview") ||
                linkString.startsWith("foodapp://infopage") -> {
            //     link web view infopage
            val view = link.getQueryParameter("view")!!
            val title = link.getQueryParameter("campaignName")
            val campaign = link.getQueryParameter("sefCampaign")
            var locality: DeliveryLocalityKey? = null
            // A locality is built only when both location and ref are present. ref must exactly
            // match a LocalityType constant name, or valueOf throws IllegalArgumentException.
            if (link.getQueryParameter("location") != null && link.getQueryParameter("ref") != null) {
                val loc = link.getQueryParameter("location")!!
                val ref = link.getQueryParameter("ref")!!
                val refType = LocalityType.valueOf(ref)
                locality = DeliveryLocalityKey(loc, refType)
            }
            // The view parameter is required through the !! above. The title comes only from
            // campaignName, with no fallback here.
            runWebViewAction(view, title, campaign, locality)
        }

        linkString.startsWith("https://www.foodapp.example/login") ||
                linkString.startsWith("https://www.foodapp.example/en/login") ||
                linkString.startsWith("foodapp://login") ->
//            Logging link na stránku prihlásenia
            runLoginAction()

        linkString.startsWith("https://www.foodapp.example/url") ||
                linkString.startsWith("https://www.foodapp.example/en/url") ||
                linkString.startsWith("foodapp://url") -> {
//            webview na externou stránku
            val url = link.getQueryParameter("url")
            // java.net.URL throws MalformedURLException for text it cannot parse, and that
            // exception propagates to the caller.
            runUrlAction(URL(url))
        }

        linkString.startsWith("https://www.foodapp.example/vop") ||
                linkString.startsWith("https://www.foodapp.example/en/vop/") ||
                linkString.startsWith("foodapp://vop") -> {
            // Opens the Conditions activity directly, with no parameters.
            startActivity(Intent(this, Conditions::class.java))
        }

        linkString.startsWith("https://www.foodapp.example/order") ||
                linkString.startsWith("https://www.foodapp.example/en/order/") ||
                linkString.startsWith("foodapp://order/") -> {
//                OK otvorenie order istory
//            link je zobraziť detail online objednávky
            val orderHash = link.lastPathSegment!!
            startTrackingOrderDetail(orderHash)
        }

        linkString.startsWith("https://www.foodapp.example/customer/stamps") ||
                linkString.startsWith("https://www.foodapp.example/en/customer/stamps") ||
                linkString.startsWith("foodapp://customer/stamps") -> {
            // Opens the vouchers screen, with no parameters.
            startScpVouchers()
        }

        else -> startHomeOnPosition(0)
    }
}

/**
 * A separate JVM name is needed because the extension above already compiles to a static
 * handleDeeplinkNew(Context, String, Uri) in the same file class. Two identical signatures would
 * clash.
 */
@JvmName("handleDeeplinkNewOf")
fun handleDeeplinkNew(context: Context, linkString: String, link: Uri) = context.handleDeeplinkNew(linkString, link)

/**
 * Routes by URI host, which is where the route sits in custom-scheme links, or by exact path,
 * optionally with /en and a trailing slash, which is where it sits in https links. Any exception
 * inside the routing opens the home page at position 0 and logs a crash. name is used only as a
 * fallback title for infopage links.
 */
fun AppCompatActivity.handleDeeplinkUrl(data: Uri, name: String? = null) {
    try {
        val tracker = getGaTracker(this)
        // The full incoming URI is used as the campaign URL. An analytics failure is logged and
        // never stops navigation.
        tracker.send(HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(data.toString()).build())
    } catch (exception: Throwable) {
        exception.log("GA tracker data ")
    }
    data.path.log("PATH")
    try {
        when {
            // Same handling as the search route in handleDeeplinkNew. Location is passed apart
            // from the remaining query parameters.
            data.host == "search" ||
                    data.path == "/search" ||
                    data.path == "/search/" ||
                    data.path == "/en/search" ||
                    data.path == "/en/search/" -> {

                val location = data.getQueryParameter("location")
                val query = data.query.filterQueryParameter()
                runSearchAction(location, query)

            }
            // Only this router has an autoinsert route. Both restaurant and a numeric productId
            // are required, so a missing or invalid value is caught below and opens the home page.
            data.host == "autoinsert" ||
                    data.path == "/autoinsert" ||
                    data.path == "/autoinsert/" ||
                    data.path == "/en/autoinsert" ||
                    data.path == "/en/autoinsert/" -> {
                //     logging link pre zobrazenie reštauracae a autoinsert produktu
                val sefName = data.getQueryParameter("restaurant")!!
                val autoinsert = data.getQueryParameter("productId")!!.toLong()
                runRestaurantAction(sefName, FoodId(autoinsert))
            }
            data.host == "infopage" ||
                    data.path == "/infopage" ||
                    data.path == "/en/infopage" ||
                    data.host == "webview" ||
                    data.path == "/webview" ||
                    data.path == "/en/webview" ||
                    data.path == "/infopage/" ||
                    data.path == "/webview/" ||
                    data.path == "/en/infopage/" ||
                    data.path == "/en/webview/" -> {
                //     link web view infopage

                val view = data.getQueryParameter("view")!!
                // When campaignName is missing, the caller's name becomes the browser title.
                val title = data.getQueryParameter("campaignName") ?: name
                val campaign = data.getQueryParameter("sefCampaign")
                var locality: DeliveryLocalityKey? = null
                if (data.getQueryParameter("location") != null && data.getQueryParameter("ref") != null) {
                    val loc = data.getQueryParameter("location")!!
                    val ref = data.getQueryParameter("ref")!!
                    val refType = LocalityType.valueOf(ref)
                    locality = DeliveryLocalityKey(loc, refType)

                }
                runWebViewAction(view, title, campaign, locality)
            }
            data.host == "restaurant" ||
                    data.path == "/restaurant" ||
                    data.path == "/restaurant/" ||
                    data.path == "/en/restaurant" ||
                    data.path == "/en/restaurant/" -> {
//            Logging link na stránku reštaurácie

                //     query "restaurant" je v tvare /restaurant?restaurant=kfc

                val sefName = data.getQueryParameter("restaurant") ?: data.getQueryParameter("sefName")!!
                val compensation = data.getQueryParameter("compensation")
                runRestaurantAction(sefName, compensation = compensation)
            }
            // Matched by path prefix rather than exact path, so a restaurant name can follow the
            // route segment. For example "/restauracia/kfc" gives "kfc" as the last segment. Query
            // parameters are read only when there is no path segment at all.
            data.host == "restauracia" ||
                    data.path?.startsWith("/restauracia") == true ||
                    data.path?.startsWith("/en/restauracia") == true -> {
//            Logging link na stránku reštaurácie
//            link.path je v tvare /restauracia/restaurantName/

                val sefName = data.lastPathSegment ?: (data.getQueryParameter("restaurant")
                    ?: (data.getQueryParameter("sefName")!!))
                val compensation = data.getQueryParameter("compensation")
                runRestaurantAction(sefName, compensation = compensation)
            }
            data.host == "login" ||
                    data.path == "/login" ||
                    data.path == "/login/" ||
                    data.path == "/en/login" ||
                    data.path == "/en/login/" ->
//            Logging link na stránku prihlásenia
                runLoginAction()
            data.host == "url" ||
                    data.path == "/url" ||
                    data.path == "/url/" ||
                    data.path == "/en/url" ||
                    data.path == "/en/url/" -> {
//            webview na externou stránku
                val url = data.getQueryParameter("url")
                // A missing or malformed url throws, and the catch below falls back to the home
                // page.
                runUrlAction(URL(url))
            }
            data.host == "tracking" ||
                    data.path == "/tracking" ||
                    data.path == "/tracking/" ||
                    data.path == "/en/tracking" ||
                    data.path == "/en/tracking/" -> startHomeOnPosition(0)
            data.host == "hp" ||
                    data.path == "/hp" ||
                    data.path == "/hp/" ||
                    data.path == "/en/hp" ||
                    data.path == "/en/hp/" -> {
//            link na hlavnu strankyu
                val pos = data.getQueryParameter("position")?.toIntOrNull() ?: 0
                val ref = data.getQueryParameter("ref")
                startHomeOnPosition(pos, ref)
            }
            data.host == "vop" ||
                    data.path == "/vop" ||
                    data.path == "/vop/" ||
                    data.path == "/en/vop" ||
                    data.path == "/en/vop/" -> {
                startActivity(Intent(this, Conditions::class.java))
            }
            // The https forms require a segment after "/order/", so a bare "/order" path falls to
            // the else branch.
            data.host == "order" ||
                    data.path?.startsWith("/order/") == true ||
                    data.path?.startsWith("/en/order/") == true -> {
//                OK otvorenie order istory
//            link je zobraziť detail online objednávky
                val orderHash = data.lastPathSegment!!
                startTrackingOrderDetail(orderHash)
            }
            data.host + data.path == "customer/stamps" ||
                    data.path == "/customer/stamps" ||
                    data.path == "/customer/stamps/" ||
                    data.path == "/en/customer/stamps" ||
                    data.path == "/en/customer/stamps/" -> {
                startScpVouchers()
            }
            else -> startHomeOnPosition(0)
        }
    } catch (exception: Throwable) {
        // The home page is started before the crash is logged, so the user still lands somewhere
        // on a bad link.
        startHomeOnPosition(0)
        logCrash(exception)
    }
}

/**
 * A null location, or either last_location placeholder, uses the last saved location. If nothing
 * is saved, no load message is sent at all, but the home page is still shown. Inside HomeActivity,
 * the pager jumps to page 0 without animation instead of starting a new home activity.
 */
@Suppress("WeakerAccess")
fun Context.runSearchAction(location: String?, filterParameters: String) {
    if (location !in setOf("last_location", "{last_location}") && location != null) {
        send(Msg.LoadRestaurantsWithFilterWithoutLocality(location, filterParameters))
    } else {
        val loc = getPreferences().loadLastLocation()
        if (loc != null) {
            send(Msg.LoadRestaurantsWithFilter(loc.locality, filterParameters))
        }
    }
    if (this is HomeActivity) {
        findViewById<ViewPager>(R.id.home_pager)?.setCurrentItem(0, false)
    } else {
        startHomeOnPosition(position = 0)
    }
}

/**
 * Drops every parameter whose name starts with "location" and prefixes the rest with "&" so they
 * can be appended to another parameter list. For example "location=ba&sort=1&q=pizza" gives
 * "&sort=1&q=pizza", and a null query gives "".
 */
fun String?.filterQueryParameter(): String {
    val params = this?.split("&")?.filter { !it.startsWith("location") }
    return params?.joinToString(separator = "&", prefix = "&") ?: ""
}

/**
 * The last_restaurant placeholders, braced or not, are swapped for the last saved restaurant. When
 * none is saved, nothing opens. Otherwise the given name goes into a RestaurantId with
 * UNKNOWN_RESTAURANT_ID, with an empty display name. The detail screen is marked as opened from a
 * deep link, and foodID is passed on as the automatic insert.
 */
@Suppress("WeakerAccess")
fun Context.runRestaurantAction(
    restaurant: String,
    foodID: FoodId? = null,
    compensation: String? = null) {
    if (setOf("last_restaurant", "{last_restaurant}").contains(restaurant)) {
        getPreferences().loadLastRestaurant()?.let { id ->
            startRestaurantDetailCompose(
                id = RestaurantId(UNKNOWN_RESTAURANT_ID, id),
                restaurantName = "",
                createdBy = RestaurantLocality.Unknown,
                compensation = compensation,
                automaticInsertId = foodID,
                fromDeeplink = true)
        }
    } else {
        startRestaurantDetailCompose(
            id = RestaurantId(UNKNOWN_RESTAURANT_ID, restaurant),
            restaurantName = "",
            createdBy = RestaurantLocality.Unknown,
            compensation = compensation,
            automaticInsertId = foodID,
            fromDeeplink = true)
    }
}

/**
 * Every infopage or webview link opens the in-app browser as a Sales page, with the optional
 * title, campaign and delivery locality.
 */
@Suppress("WeakerAccess")
fun Context.runWebViewAction(view: String, title: String? = null, campaign: String? = null, locality: DeliveryLocalityKey? = null) {
    startInappBrowserActivity(InappBrowserType.Sales(view, title, campaign, locality = locality))
}

/**
 * Returns null and opens nothing when url is null. Otherwise the URL's text is handed to web.
 */
fun Context.runUrlAction(url: URL?): Unit? = url?.let { web(it.toString()) }

@Suppress("WeakerAccess")
fun Context.runLoginAction() {
    // Only a logged-out user, one with a null session, gets the login screen with the Deeplink
    // opener. A logged-in user is sent to home page position 2 instead.
    val session = getState().value().session
    if (session == null) startLoginUserActivity(LoginFullOpener.Deeplink) else startHomeOnPosition(position = 2)
}
