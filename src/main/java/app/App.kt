/*
 * Keeps the whole app state in one atomic cache and turns it into flows, next to a bounded inbox
 * for messages, debug logging helpers and HTTP client setup. Reads go through getter functions or
 * optics on AppState: each is mapped over the cache's flow and passed through
 * distinctUntilChanged, so collectors see only changes, and the notNull forms also drop nulls.
 * Messages go into the inbox through send, which fails fast rather than waiting. Writes go through
 * state, which is the same object as privateAppState.
 */
package app

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import api.BistroError
import api.platformTrustDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.preferences
import functional.State
import functional.value
import gr.BaseMsg
import gr.Paging
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import model.ComfortPayCard
import model.MessageItem
import model.Restaurant
import model.RestaurantId
import model.RestaurantLocality
import model.Session
import model.comfortPayCards
import model.messages
import model.removeCreditCard
import model.updateCardCard
import okhttp3.OkHttpClient
import shared.Atom
import shared.AtomicCache
import shared.flow
import shared.map
import zoom.Getter
import zoom.Lens
import zoom.Optional

val isDevVersion = false

private val uiThreadHandler = Handler(Looper.getMainLooper())

val shouldShowNotification = AtomicCache(false)
/**
 * The one store of app state; state and getState hand out this same instance typed as Atom.
 */
internal val privateAppState = AtomicCache(AppState())
val state: Atom<AppState> = privateAppState

val appState: Flow<AppState> = privateAppState.flow
/**
 * Holds up to 512 messages; send throws once they are all taken and does not suspend.
 */
internal val messagesInbox = Channel<BaseMsg>(512)

/**
 * The session flows below filter out nulls, so they stay silent while no session or no value for
 * that field exists.
 */
val activeSession: Optional<AppState, Session> = S.session.value

val messages: Flow<State<BistroError, Paging<List<MessageItem>>>> = activeSession.messages.notNullFlow

val comfortPayCards: Flow<State<BistroError, List<ComfortPayCard>>> = activeSession.comfortPayCards.notNullFlow

val updateCard: Flow<State<BistroError, Unit>> = activeSession.updateCardCard.notNullFlow

val removeCreditCard: Flow<State<BistroError, Unit>> = activeSession.removeCreditCard.notNullFlow

val C: Colors
    @Composable
    get() = MaterialTheme.colors

val SH: Shapes
    @Composable
    get() = MaterialTheme.shapes

fun logCrash(err: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(err)
}

fun logCrash(err: String) {
    FirebaseCrashlytics.getInstance().recordException(Throwable(err))
}

/**
 * Posts to the main looper, so the action runs later even when the caller is already on the main
 * thread.
 */
fun onUiThread(action: () -> (Unit)) {
    uiThreadHandler.post {
        action.invoke()
    }
}

/**
 * Returns the receiver so it can sit inside an expression; with isDevVersion false the log call
 * never runs.
 */
fun <T> T.bg(prefix: String = ""): T {
    if (isDevVersion) {
        Log.e("\uD83D\uDC31", prefix + this)
    }
    return this
}

fun <T> T.log(prefix: String = ""): T {
    if (isDevVersion) {
        Log.e("\uD83D\uDC31", prefix + this)
    }
    return this
}

fun <T> T.logTackingEvents(prefix: String = ""): T {
    if (isDevVersion) {
        Log.e("TrackingEvents", prefix + this)
    }
    return this
}

val Any.seal: Unit
    inline get() = Unit

fun <T> List<T>.nullIfEmpty(): List<T>? =
    if (isEmpty()) null else this

fun <A> List<A>.addOrRemove(item: A): List<A> =
    if (contains(item)) this - item else this + item

@JvmName("sendMsg")
fun BaseMsg.send() = send(this)

/**
 * trySend fails when the buffer is full or the channel is closed, and either case ends in the
 * exception.
 */
fun send(m: BaseMsg) {
    val result = messagesInbox.trySend(m)
    if (result.isSuccess.not()) {
        throw RuntimeException("Armageddon, message channel is full!")
    }
}

/**
 * distinctUntilChanged compares with equals, so an update whose projected value equals the last
 * one emits nothing.
 */
val <B> ((AppState) -> B).flow: Flow<B>
    get() = privateAppState
        .map { this(it) }
        .flow
        .distinctUntilChanged()

val <B : Any> ((AppState) -> B?).notNullFlow: Flow<B>
    get() = flow
        .filterNotNull()

fun <T, R> Flow<T>.mapDistinct(f: (T) -> R): Flow<R> =
    map { f(it) }.distinctUntilChanged()

/**
 * first throws if the flow completes without a value, whereas takeOneNotNull then skips f and
 * returns null.
 */
suspend fun <A> Flow<A>.takeOne(f: (A) -> Unit) =
    first().let(f)

suspend fun <A> Flow<A>.takeOneNotNull(f: (A) -> Unit) =
    firstOrNull()?.let(f)

/**
 * Unlike flow, this emits on every state update even when the projected value has not changed.
 */
val <B> Getter<AppState, B>.flowWithoutDistinct: Flow<B>
    get() = appState.map { get(it) }

/**
 * Entries are keyed by the pair of id and locality; nothing is emitted until that entry exists.
 */
fun restaurant(id: RestaurantId, restaurantLocality: RestaurantLocality): Flow<State<BistroError, Restaurant>> =
    privateAppState.flow
        .mapDistinct { it.restaurant.get(Pair(id, restaurantLocality)) }
        .notNull

/**
 * Returns a builder with 15 second connect and read timeouts so callers can add more before build;
 * only the isDevVersion branch installs the custom socket factory and host check.
 */
fun createOkhttpClient(): OkHttpClient.Builder {
    val sslContext = SSLContext.getInstance("SSL")
    sslContext.init(null, arrayOf(platformTrustDelegate), SecureRandom())
    val sslSocketFactory = sslContext.socketFactory

    // Only development builds accept any certificate and any host name
    return if (isDevVersion) {
        OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, platformTrustDelegate)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .hostnameVerifier { _, _ -> true }
    } else OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
}

/**
 * Applies the stored language choice to this activity's resources in place.
 */
fun Activity.changeLanguageByUser() {
    val locale = Locale(preferences.chosenAppLanguage)
    resources.configuration.locale = locale
    resources.updateConfiguration(resources.configuration, resources.displayMetrics)
}

val <A : Any> Flow<A?>.notNull: Flow<A>
    get() = filterNotNull()

/**
 * The value this optic reaches in the app state, null while there is none; like flow on a getter
 * function, only changes are emitted.
 */
val <B> Optional<AppState, B>.flow: Flow<B?>
    get() = get.flow

val <B> Lens<AppState, B>.flow: Flow<B>
    get() = get.flow

val <B : Any> Optional<AppState, B>.notNullFlow: Flow<B>
    get() = flow.filterNotNull()

// The same in getter and function form, as some callers write them.
@JvmName("flowOfOptic")
fun <B> Optional<AppState, B>.getFlow(): Flow<B?> = flow

/**
 * Each JvmName gives these helpers a distinct JVM name, so the extension and the plain function
 * taking the same Optional do not clash.
 */
@JvmName("flowOfOpticArgument")
fun <B> getFlow(optic: Optional<AppState, B>): Flow<B?> = optic.flow

@JvmName("notNullOfFlow")
fun <A : Any> Flow<A?>.getNotNull(): Flow<A> = notNull

@JvmName("notNullFlowOfOptic")
fun <B : Any> getNotNullFlow(optic: Optional<AppState, B>): Flow<B> = optic.notNullFlow

@JvmName("stateAtom")
fun getState(): Atom<AppState> = state
