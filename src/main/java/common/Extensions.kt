/*
 * Collects Kotlin extension functions and properties that shorten common Android work: starting
 * activities with intent flags, showing, hiding and fading views, snackbars and toasts, keyboard
 * control, resource lookups, dp and pixel conversion, and listener wiring for text fields,
 * spinners, pagers and toolbars. Most helpers are stateless one-liners on View, Context, Activity,
 * ViewBinding or TextView. Many View and ViewBinding helpers resolve the host through getActivity,
 * which needs the view's context to be an AppCompatActivity or a wrapper directly around one. The
 * Flow-returning helpers register a listener when collection starts and remove it in awaitClose
 * when the collector cancels, so each listener lives only as long as its collection.
 */
package common

import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

import api.BistroError

import app.getChosenAppLanguage
import app.logCrash
import app.walkthroughSeen
import app.walkthroughShouldShow

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import functional.State

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.Normalizer
import java.util.regex.Pattern

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.WalkthroughDialogBinding

import ui.common.load

/**
 * Adds FLAG_ACTIVITY_SINGLE_TOP after config has run, so the flag is ORed onto whatever flags
 * config set rather than replaced by them.
 */
inline fun <reified A : Activity> Activity.startSingleTop(config: Intent.() -> Unit) =
    startActivity(Intent(this, A::class.java).apply(config).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))

inline fun <reified T : Activity> Activity.startClearTop() =
    startActivity(Intent(this, T::class.java).clearTop())

/**
 * Returns true only when Play services report SUCCESS. Otherwise it shows the library's resolution
 * dialog, but only when the error is one the user can resolve, and returns false either way; 1234
 * is the request code handed to that dialog.
 */
fun AppCompatActivity.checkPlayServices(): Boolean {
    val googleAPI = GoogleApiAvailability.getInstance()
    val result = googleAPI.isGooglePlayServicesAvailable(this)
    if (result != ConnectionResult.SUCCESS) {
        if (googleAPI.isUserResolvableError(result))
            googleAPI.getErrorDialog(this, result, 1234)?.show()
        return false
    }
    return true
}

/**
 * Registers a callback that starts enabled. The action runs with the callback as receiver, so it
 * can set isEnabled = false or call remove() to let later back presses fall through. Each call
 * adds another callback, and the dispatcher invokes the most recently added enabled one.
 */
fun AppCompatActivity.onBackPressed(action: OnBackPressedCallback.() -> Unit) {
    onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action.invoke(this)
        }
    })
}

/**
 * Resolves the activity through getActivity, so it has the same requirement on the view's context.
 */
fun View.onBackPressed(action: OnBackPressedCallback.() -> Unit) {
    getActivity().onBackPressed(action)
}

fun Intent.clearTop() = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

/**
 * With a channel id and app notifications on, the result is whether that channel's importance
 * differs from IMPORTANCE_NONE. Any Throwable while reading it, such as a null channel for an
 * unknown id, falls through to return true. A null id, or app notifications turned off, reduces to
 * the app-wide switch.
 */
fun Context.isNotificationChannelEnabled(channelId: String?): Boolean {
    if (channelId != null && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
        try {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel(channelId)
            return channel.importance != NotificationManager.IMPORTANCE_NONE
        } catch (e: Throwable) {
        }
        return true
    }
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}


/**
 * Removes all children and adds a single view stretched to MATCH_PARENT in both directions, using
 * LinearLayout params whatever the container type.
 */
fun ViewGroup.replaceContent(view: View) {
    removeAllViews()
    addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

/**
 * Inflates without attaching (attachToRoot is false), so parent only supplies layout params. The
 * reified cast throws ClassCastException if the layout root is a different view type.
 */
inline fun <reified T : View> View.inflate(@LayoutRes id: Int, parent: ViewGroup): T =
    LayoutInflater.from(context).inflate(id, parent, false) as T

/**
 * Inflates with a null root, so layout params declared on the layout's root tag are not applied;
 * func then runs on the new view.
 */
fun Context.createView(
    layout: Int,
    func: View.() -> Unit = {}
) = View.inflate(this, layout, null).apply(func)

/**
 * Each afterTextChanged pushes the full current text with trySend, which never suspends the UI
 * thread. The watcher is removed once the collector cancels, and every collection installs its own
 * watcher.
 */
val TextView.textChanges: Flow<String>
    get() = callbackFlow {
        this@textChanges.onTextChange {
            trySend(it)
        }.also { watcher ->
            awaitClose {
                removeTextChangedListener(watcher)
            }
        }
    }

@JvmName("textChangesOf")
fun TextView.getTextChanges() = textChanges

/**
 * Passing 0 for both the enter and exit animation right after startActivity suppresses the
 * transition.
 */
inline fun <reified A : Activity> View.startNoAnimation() {
    context.startActivity(Intent(context, A::class.java))
    getActivity().overridePendingTransition(0, 0)
}

/**
 * Casts the receiver to Activity, so calling this on an application or other non-activity context
 * throws ClassCastException.
 */
inline fun <reified A : Activity> Context.startNoAnimation() {
    startActivity(Intent(this, A::class.java))
    (this as Activity).overridePendingTransition(0, 0)
}

val View.preferences: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(context)

@JvmName("preferencesOf")
fun View.getPreferences() = preferences


fun View.message(message: String) = Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()

/**
 * Emits on every global layout pass whether the soft keyboard looks open, by comparing the root
 * height minus the visible frame height with 350 pixels. Example: a root of 2000 with a visible
 * frame from 0 to 1200 gives 800, so true; a difference of 80 gives false. Nothing filters
 * repeats, so the same value can be emitted many times.
 */
fun View.keyboardVisibilityEvent(): Flow<Boolean> = callbackFlow {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        val heightDiff: Int = rootView.height - (rect.bottom - rect.top)
        trySend(heightDiff > 350)

    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    // Removes the listener when the collector cancels; removeGlobalOnLayoutListener is the older
    // name for the same call.
    awaitClose {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        } else {
            @Suppress("DEPRECATION")
            viewTreeObserver.removeGlobalOnLayoutListener(listener)
        }
    }
}

fun View.isActivityResumed(): Boolean = getActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

/**
 * Shows the snackbar only when the activity is at least RESUMED, otherwise does nothing. The else
 * branch yields Unit so both branches have the same type; the styling matches snackbar.
 */
fun View.snackbarResumed(message: CharSequence) = if (getActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
    val s = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        .setActionTextColor(color(R.color.white))
    s.view.findViewById<MaterialTextView>(R.id.snackbar_text).setTextColor(Color.WHITE)

    s.show()
} else {
    Unit
}


/**
 * Makes the action and the message text white; the message colour is set on the snackbar_text view
 * found inside the snackbar's layout.
 */
fun View.snackbar(message: CharSequence) {
    val s = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        .setActionTextColor(color(R.color.white))
    s.view.findViewById<MaterialTextView>(R.id.snackbar_text).setTextColor(Color.WHITE)

    s.show()
}

/**
 * Same styling as snackbar, but the message may wrap to at most 3 lines.
 */
fun View.snackbarMultiLine(message: CharSequence) {
    val s = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        .setActionTextColor(color(R.color.white))
    s.view.findViewById<MaterialTextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
    s.view.findViewById<MaterialTextView>(R.id.snackbar_text).maxLines = 3

    s.show()
}

/**
 * Both Context overloads cast the receiver to Activity and add NEW_TASK plus CLEAR_TOP through
 * clearTop, which runs after any onIntent setup.
 */
inline fun <reified T : Activity> Context.startClearTop() =
    (this as Activity).startActivity(Intent(this, T::class.java).clearTop())

inline fun <reified T : Activity> Context.startClearTop(onIntent: Intent.() -> Unit) =
    (this as Activity).startActivity(Intent(this, T::class.java).apply(onIntent).clearTop())


/**
 * Prefers the platform's status_bar_height dimension. getIdentifier returns 0 when that dimension
 * is missing, and then the app's own statusBarHeight dimension is used, truncated to whole pixels.
 * getStatusBarHeight below returns null in that case instead.
 */
fun View.statusBarHeight(): Int = with(resources) {
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        getDimensionPixelSize(resourceId)
    } else {
        getDimension(R.dimen.statusBarHeight).toInt()
    }
}

/**
 * Reassigning layoutParams is what requests a new layout; changing the height field alone would
 * not. Throws if the view has no layout params yet.
 */
fun View.changeHeight(newHeight: Int) {
    val params = layoutParams
    params.height = newHeight
    layoutParams = params
}

/**
 * Adds up each view's top offset while walking up the parents until rootView is reached. Example:
 * a view with top 10 inside a parent with top 40 whose parent is rootView gives 50. rootView must
 * be an ancestor, otherwise the walk reaches a parent that is not a View and the cast throws.
 */
fun View.relativeTop(rootView: View): Int {
    return if (parent === rootView) top else top + (parent as View).relativeTop(rootView)
}

/**
 * Combines the latest value of every state flow and hands the list to bind. loadingView is visible
 * while any state is State.Loading and gone otherwise; null entries count as not loading. combine
 * only produces its first list after every flow has emitted once.
 */
fun <A> View.showLoading(
    loadingView: View,
    states: List<Flow<State<BistroError, A>?>>
) = bind(combine(states) { it.toList() }) { statesList ->
    loadingView.visibleIf(statesList.any { it is State.Loading })
}

/**
 * The listener removes itself before running action, so action runs on the next pre-draw pass
 * only. Its return value decides whether that frame is drawn: returning false cancels it.
 */
fun View.onPreDraw(action: () -> Boolean) = viewTreeObserver
    .addOnPreDrawListener(
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                return action()
            }
        }
    )

/**
 * The start action makes the view visible and resets alpha to 0 before the animation to 1 runs, so
 * a gone view fades in from fully transparent.
 */
fun View.fadeIn(
    duration: Long = 300,
    interpolator: Interpolator = LinearInterpolator()
) {
    animate()
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(interpolator)
        .withStartAction {
            visible()
            alpha = 0f
        }
}

/**
 * Starts from alpha 1 and visible, animates to 0, and then sets GONE in the end action so the
 * faded view no longer takes layout space.
 */
fun View.fadeOut(
    duration: Long = 300,
    interpolator: Interpolator? = null
) {
    animate()
        .alpha(0f)
        .setDuration(duration)
        .setInterpolator(interpolator)
        .withStartAction {
            alpha = 1f
            visible()
        }
        .withEndAction {
            gone()
        }
}

/**
 * Animates only when the visibility actually has to change. When condition is true and the view is
 * not visible, it fades in; INVISIBLE counts as not visible. When condition is false and the view
 * is visible, it fades out.
 */
fun View.fadeInOrOut(condition: Boolean, duration: Long = 200) {
    if (condition) {
        if (isNotVisible()) fadeIn(duration)
    } else {
        if (isVisible()) fadeOut(duration)
    }
}

/**
 * Rotates to the absolute angle position, not by it, so calling twice with 180 leaves the view at
 * 180 degrees.
 */
fun View.rotate(position: Float = 180f, duration: Long = 300) =
    animate().rotation(position).setDuration(duration)

/**
 * Scopes the ViewModel to the hosting activity, so all views and bindings in that activity share
 * one instance per ViewModel class.
 */
inline fun <reified VM : ViewModel> View.vm() = ViewModelProvider(getActivity())[VM::class.java]

inline fun <reified VM : ViewModel> ViewBinding.vm() = ViewModelProvider(getActivity())[VM::class.java]

inline fun <reified VM : ViewModel> BaseActivityWithCompose.vm() = ViewModelProvider(this)[VM::class.java]

/**
 * The extra's key is the enum's class name, so one intent holds at most one value per enum type; a
 * later put replaces the earlier one.
 */
inline fun <reified E : Enum<E>> Intent.putEnum(e: E): Intent = putExtra(E::class.java.name, e as Serializable)

/**
 * Throws when no extra exists under E's class name, because null cannot be cast to the non-null E.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified E : Any> Intent.getEnumExtra(): E = getSerializableExtra(E::class.java.name) as E

fun Activity.getContentView(): View = findViewById(android.R.id.content)

/**
 * Returns false, so after the keyboard is hidden the touch still reaches the view's normal
 * handling.
 */
fun View.hideKeyboardOnTouch() = setOnTouchListener { _, _ -> getActivity().hideKeyboard();false }


fun View.finish() = getActivity().finish()

fun View.formattedString(@StringRes id: Int, vararg args: Any) = context.getString(id, *args)

fun ViewBinding.string(@StringRes id: Int) = root.context.resources.getString(id)

fun ViewBinding.formattedString(@StringRes id: Int, vararg args: Any) = root.context.getString(id, *args)

fun ViewBinding.color(@ColorRes id: Int) = ContextCompat.getColor(root.context, id)

val ViewBinding.layoutInflater: LayoutInflater get() = LayoutInflater.from(root.context)

@JvmName("layoutInflaterOf")
fun ViewBinding.getLayoutInflater() = layoutInflater

/**
 * These ViewBinding helpers all resolve through root, so they carry getActivity's requirement on
 * the root view's context.
 */
fun ViewBinding.getActivity() = root.getActivity()

val ViewBinding.activity: AppCompatActivity @JvmName("activityOf") get() = getActivity()

fun ViewBinding.finish() = root.getActivity().finish()

val ViewBinding.preferences: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(root.context)

val ViewBinding.context: Context get() = root.context

@JvmName("contextOf")
fun ViewBinding.getContext() = context

fun ViewBinding.getIntent() = root.getActivity().intent

val ViewBinding.intent: Intent @JvmName("intentOf") get() = getIntent()

fun View.getStatusBarHeight(): Int? {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else null
}

/**
 * BigDecimal(double) keeps the exact binary value, so 2.675 (stored as 2.67499…) rounds to 2.67 at
 * 2 decimals. True ties round to the even digit: 0.125 gives 0.12.
 */
fun Double.round(decimals: Int): BigDecimal = BigDecimal(this).setScale(decimals, RoundingMode.HALF_EVEN)


/**
 * Builds a 4x5 colour matrix read row by row as red, green, blue and alpha. Each colour channel
 * becomes a third of the sum of red, green and blue, plus brightness; alpha passes through
 * unchanged. Example with the default 70: a pixel (90, 120, 150) becomes about 189 in every
 * channel, a light grey.
 */
fun blackAndWhiteFilter(brightness: Float = 70f) = ColorMatrixColorFilter(
    floatArrayOf(
        0.33f, 0.33f, 0.33f,
        0f, brightness,
        0.33f, 0.33f,
        0.33f, 0f,
        brightness,
        0.33f, 0.33f,
        0.33f, 0f,
        brightness,
        0f, 0f,
        0f, 1f, 0f
    )
)


/**
 * Acts only on SMS_RETRIEVED broadcasts whose status is SUCCESS. It starts the consent intent
 * carried in the extras for a result under requestCode. A missing consent intent throws at the !!
 * assertion. An ActivityNotFoundException is printed and logged, and every other status is
 * ignored.
 */
fun View.smsBroadcastReceiver(requestCode: Int) = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
            val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    try {
                        this@smsBroadcastReceiver.startForResult(intent.extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)!!, requestCode)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        logCrash(e)
                    }
                }
                else -> {
                }
            }
        }
    }
}

/**
 * Returns the first run of exactly countOfDigits digits that does not touch another digit, checked
 * by the lookbehind and lookahead. Example with 6: "code 123456." gives "123456", while "1234567"
 * gives null because no six-digit run stands alone.
 */
fun String.extractExactNumberOftDigits(countOfDigits: Int): String? {
    val pattern = Pattern.compile("(?<!\\d)\\d{$countOfDigits}(?!\\d)")
    val matcher = pattern.matcher(this)
    return if (matcher.find())
        matcher.group(0)
    else
        null
}

/**
 * Compares the masked screen-size bucket, so both LARGE and XLARGE count as a tablet.
 */
fun View.isTablet() = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

/**
 * Opens url in a Custom Tab with the primary toolbar colour, the page title shown, sharing and
 * instant apps turned off, and a back arrow as the close icon. launchUrl starts an activity from
 * this view's context.
 */
fun View.openPaymentBrowser(url: String) {
    val builder = CustomTabsIntent.Builder()
        .apply {
            setToolbarColor(color(R.color.primary))
            setShowTitle(true)
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            setInstantAppsEnabled(false)
            setCloseButtonIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_arrow_back))
        }
    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(context, Uri.parse(url))
}


/**
 * On each debounced click, onClick runs first, then a fresh popup is built from the menu resource
 * and anchored to this view. The chosen item's id goes to actions, and the click is reported as
 * handled.
 */
fun View.onClickPopup(
    @MenuRes menu: Int,
    onClick: () -> Unit = {},
    actions: (Int) -> Unit
) = debounceClick {
    onClick.invoke()
    PopupMenu(context, this).apply {
        menuInflater.inflate(menu, this.menu)
        val inFront = this.menu.getItem(0).title
        setOnMenuItemClickListener {
            actions(it.itemId)
            return@setOnMenuItemClickListener true
        }
        show()
    }
}

/**
 * Does nothing unless walkthroughShouldShow allows it. dialog is declared before the button
 * listener and assigned afterwards, so the listener reads it at click time; a click first marks
 * the walkthrough as seen and then dismisses the dialog. The English language setting picks the
 * _en image; any other language picks the default one.
 */
fun Context.showWalkthroughDialog() {
    if (walkthroughShouldShow()) {
        var dialog: AlertDialog? = null
        val binding = WalkthroughDialogBinding.inflate(LayoutInflater.from(this))

        with(binding) {
            image.load(
                if (preferences.getChosenAppLanguage() == "en")
                    R.drawable.img_walkthrough_jet_en
                else
                    R.drawable.img_walkthrough_jet
            )

            showMoreButton.debounceClick {
                walkthroughSeen()
                dialog?.dismiss()
            }
        }

        dialog = dialog(contentView = binding.root, cancelable = false)
    }
}

/**
 * Rounds to the nearest multiple of 0.5. Example: 3.26 doubles to 6.52, rounds to 7 and halves to
 * 3.5, while 3.24 gives 6.48, then 6, then 3.0. Math.round rounds exact halves up, so 3.25 gives
 * 3.5.
 */
fun Float.roundToHalfEuro(): Float {
    return Math.round(this * 2) / 2f
}

/**
 * Wraps a plain-text send intent in the system chooser with no title, so the user picks the target
 * app every time.
 */
fun Context.share(link: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, link)
        type = "text/plain"
    }

    val shareIntentChooser = Intent.createChooser(shareIntent, null)
    startActivity(shareIntentChooser)
}

fun AppCompatActivity.isResumed(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

/**
 * NFD splits accented letters into a base letter plus combining marks, which the regex then
 * deletes: "čaj" becomes "caj". Letters with no decomposition stay as they are.
 */
fun stripAccents(input: String): String = Normalizer.normalize(input, Normalizer.Form.NFD)
    .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")

fun TextView.getString() = text.toString()
fun TextView.setString(msg: String) = setText(msg)
/**
 * Java callers see these accessors as stringOf and putString, following the JvmName pairs used
 * elsewhere here.
 */
var TextView.string: String
    @JvmName("stringOf") get() = getString()
    @JvmName("putString") set(value) = setString(value)
fun TextView.isEmpty() = text.isEmpty()
/**
 * Sets the text only when the current text has length 0; whitespace counts as content.
 */
fun TextView.setTextIfEmpty(text: String) {
    if (isEmpty()) setText(text)
}

/**
 * Blank text (empty or whitespace only) makes the view GONE, otherwise VISIBLE; the text is set in
 * both cases.
 */
fun TextView.setTextOrGone(text: String) {
    goneIf(text.isBlank())
    setText(text)
}

/**
 * Only afterTextChanged forwards, passing the whole current text. The watcher is returned so the
 * caller, as textChanges does, can remove it later.
 */
fun TextView.onTextChange(action: (String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = action(s.toString())
    }
    addTextChangedListener(watcher)
    return watcher
}

fun TextView.strikethrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.bold() {
    setTypeface(null, Typeface.BOLD)
}

fun TextView.normal() {
    setTypeface(null, Typeface.NORMAL)
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.isNotVisible() = visibility != View.VISIBLE

/**
 * Infix, so it reads as view visibleIf condition; false gives GONE, not INVISIBLE.
 */
infix fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/**
 * Opposite sense to visibleIf: true hides the view but keeps its space.
 */
fun View.invisibleIf(condition: Boolean) {
    visibility = if (condition) View.INVISIBLE else View.VISIBLE
}

infix fun View.goneIf(condition: Boolean) = visibleIf(!condition)

fun View.color(id: Int) = ContextCompat.getColor(context, id)

/**
 * Throws if the drawable cannot be loaded; Context.drawable below returns null instead.
 */
fun View.drawable(id: Int) = ContextCompat.getDrawable(context, id)!!

fun View.dimen(id: Int) = resources.getDimension(id)

fun View.string(id: Int) = resources.getString(id)

fun Context.string(id: Int, vararg args: Any) = getString(id, *args)

/**
 * Reads the dimension as a Float and converts it to the requested number type; Int and Long
 * truncate, so 12.7 becomes 12. Any other type, for example Short, throws
 * IllegalArgumentException.
 */
inline fun <reified T : Number> View.dimen(id: Int): T {
    val value = dimen(id)
    val t: Number =
        when (T::class) {
            Int::class -> value.toInt()
            Long::class -> value.toLong()
            Float::class -> value.toFloat()
            Double::class -> value.toDouble()
            else -> throw IllegalArgumentException("Type ${T::class.simpleName} not supported")
        }
    return t as T
}

/**
 * Scales by densityDpi / 160 and truncates: 16 dp at 480 dpi is 48 px, and dp turns 48 px back
 * into 16. Truncation can drop a fraction, since 1 dp at 420 dpi is 2.625 and becomes 2 px.
 */
fun View.px(dp: Int) = (dp * (resources.displayMetrics.densityDpi / 160f)).toInt()

fun View.dp(px: Int) = (px / (resources.displayMetrics.densityDpi / 160f)).toInt()

/**
 * A plain listener that passes every click through; onClick below goes through debounceClick
 * instead.
 */
fun View.onClickWithoutDebounce(action: () -> Unit) = setOnClickListener { action() }

fun View.onClick(action: () -> Unit) = debounceClick {
    action()
}

fun View.toast(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * Unwraps at most one ContextWrapper level. A context that is neither an AppCompatActivity nor a
 * wrapper directly around one throws ClassCastException.
 */
fun View.getActivity(): AppCompatActivity {
    return if (context is AppCompatActivity) {
        context as AppCompatActivity
    } else {
        (context as ContextWrapper).baseContext as AppCompatActivity
    }
}

val View.activity: AppCompatActivity @JvmName("activityOf") get() = getActivity()

/**
 * Uses this view's window token, so it only has an effect while the view is attached to a window.
 */
fun View.hideKeyboard() = context.inputMethodManager.hideSoftInputFromWindow(windowToken, 0)

inline fun <reified A : Activity> View.start() {
    context.startActivity(Intent(context, A::class.java))
}

inline fun <reified A : Activity> View.start(config: Intent.() -> Unit) {
    val intent = Intent(context, A::class.java)
    config(intent)
    context.startActivity(intent)
}

/**
 * Assigns flags rather than adding them, so NEW_TASK and CLEAR_TOP replace any earlier flags. In
 * the builder overload below this also discards flags set inside intentBuilder.
 */
inline fun <reified A : Activity> View.startClearTop() {
    val intent = Intent(context, A::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    context.startActivity(intent)
}

inline fun <reified A : Activity> View.startClearTop(
    intentBuilder: Intent.() -> Unit = {}
) {
    val intent = Intent(context, A::class.java)
    intentBuilder(intent)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    context.startActivity(intent)
}

/**
 * The listener object is not returned, so it stays for the view's lifetime and both callbacks fire
 * on every attach and detach.
 */
fun View.onAttachState(onAttach: () -> Unit, onDetach: () -> Unit) = addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) = onDetach()
    override fun onViewAttachedToWindow(v: View) = onAttach()
})

/**
 * Calls back at once when the view already has a positive width and height. Otherwise it waits for
 * the next pre-draw pass, removes the one-shot listener while the observer is alive, reports the
 * size measured by then and lets drawing go ahead. In the deferred case the reported size can
 * still be 0 if the view was laid out empty.
 */
fun View.afterMeasure(callback: (viewWidth: Int, viewHeight: Int) -> Unit) {
    val viewWidth = width
    val viewHeight = height

    if (viewWidth > 0 && viewHeight > 0) {
        callback.invoke(viewWidth, viewHeight)
        return
    }

    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this)
            }

            callback.invoke(this@afterMeasure.width, this@afterMeasure.height)

            return true
        }
    })
}

/**
 * SHOW_IMPLICIT asks for the keyboard without forcing it; when requestFocus is true the view is
 * focused first.
 */
fun View.showKeyboard(requestFocus: Boolean = false) {
    if (requestFocus) requestFocus()
    getActivity().inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.showKeyboardNotForced(requestFocus: Boolean = false) {
    if (requestFocus) requestFocus()
    getActivity().inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Set view size [width] x [height] in dp
 */
fun View.setSize(width: Int, height: Int) {
    // Both values go through px before being assigned. The view must already have layout params,
    // and reassigning them requests the new layout.
    val params = layoutParams
    params.width = px(width)
    params.height = px(height)
    layoutParams = params
}

/**
 * A null listener clears the click listener. Otherwise clicks go through a
 * DebouncingOnClickListener whose doClick forwards the clicked view.
 */
infix fun View.debounceClick(listener: ((View) -> Unit)?) {
    if (listener == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener(object : DebouncingOnClickListener {
            override fun doClick(v: View) {
                listener(v)
            }
        })
    }
}

/**
 * Looks the service up again on each access and casts it.
 */
val Context.inputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

@JvmName("inputMethodManagerOf")
fun Context.getInputMethodManager() = inputMethodManager

val Context.connectivityManager get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

val Context.notificationManager get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.locationManager get() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

val Context.preferences: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(this)

@JvmName("preferencesOf")
fun Context.getPreferences() = preferences

fun Context.getAppVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName

val Context.appVersionName: String @JvmName("appVersionNameOf") get() = getAppVersionName()

/**
 * PackageInfoCompat returns the full version code as a Long on every API level.
 */
fun Context.getAppVersionCode(): Long = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))

fun Context.toPx(dp: Int) = (dp * (resources.displayMetrics.densityDpi / 160f)).toInt()

fun Context.toDp(px: Int) = (px / (resources.displayMetrics.densityDpi / 160f)).toInt()

fun Context.color(id: Int) = ContextCompat.getColor(this, id)

fun Context.drawable(id: Int) = ContextCompat.getDrawable(this, id)

fun Context.dimen(id: Int) = resources.getDimension(id)

fun Context.string(id: Int) = resources.getString(id)

@JvmName("stringOf")
fun string(context: Context, id: Int) = context.string(id)

@JvmName("stringOfView")
fun string(view: View, id: Int) = view.string(id)

fun Resources.string(id: Int, vararg args: Any) = getString(id, *args)

fun Context.bitmap(img: Int) = BitmapFactory.decodeResource(resources, img)

/**
 * Fills a fresh DisplayMetrics from the default display on each call.
 */
fun Activity.getScreenWidthPixels(): Int {
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}

fun Activity.getScreenHeightPixels(): Int {
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.heightPixels
}

inline fun <reified A : Activity> Context.start() {
    startActivity(Intent(this, A::class.java))
}

inline fun <reified T : Activity> Context.start(onIntent: Intent.() -> Unit) =
    startActivity(Intent(this, T::class.java).apply(onIntent))

inline fun <reified T : Any> Activity.start() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified A : Activity> Activity.start(config: Intent.() -> Unit) {
    val intent = Intent(this, A::class.java)
    config(intent)
    startActivity(intent)
}

/**
 * Uses the content view's window token, so it works without knowing which view holds focus.
 */
@Suppress("DEPRECATION")
fun Activity.hideKeyboard() =
    inputMethodManager.hideSoftInputFromWindow(findViewById<View>(android.R.id.content).windowToken, 0)

/**
 * Lets the layout extend under the status bar while keeping insets stable; statusBarHeight can
 * supply the matching top offset.
 */
fun Activity.fullscreen() {
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

fun Activity.finishWithoutAnimation() {
    finish()
    overridePendingTransition(0, 0)
}

/**
 * color is a resource id resolved through ContextCompat, not a colour value.
 */
fun Activity.transparentStatusBarColor(color: Int) {
    fullscreen()
    window.statusBarColor = ContextCompat.getColor(applicationContext, color)
}

/**
 * Inflates with a null root and runs viewLogic before setContentView, so setup happens before the
 * view is attached.
 */
fun Activity.contentView(layout: Int, viewLogic: View.() -> Unit) {
    val contentView = layoutInflater.inflate(layout, null)
    contentView.viewLogic()
    setContentView(contentView)
}

fun CompoundButton.onCheckChanged(action: (Boolean) -> Unit) = setOnCheckedChangeListener { _, bool ->
    action.invoke(bool)
}

/**
 * jumpDrawablesToCurrentState skips the button drawable's state-change animation; a change
 * listener still fires when the state changes.
 */
fun CompoundButton.setCheckedNoAnimation(checked: Boolean) {
    this.isChecked = checked
    jumpDrawablesToCurrentState()
}

/**
 * FROM_HTML_MODE_LEGACY separates block elements with two newlines; this two-argument overload
 * needs API 24.
 */
fun String.toHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Null-safe: null, empty and whitespace-only input all give false.
 */
fun CharSequence?.isNotBlank() = this != null && !isBlank()

/**
 * A snapshot of the children at call time; later additions or removals are not reflected in it.
 */
fun ViewGroup.getChildren() = (0 until childCount).map { getChildAt(it) }

val ViewGroup.children: List<View> @JvmName("childrenOf") get() = getChildren()

/**
 * Shows the children whose id equals id and sets every other child GONE; with no match, every
 * child ends up GONE.
 */
fun ViewGroup.visibleChild(id: Int) {
    getChildren().forEach {
        it.visibleIf(it.id == id)
    }
}

/**
 * parent defaults to this container and is used only for layout params, since nothing is attached.
 */
fun ViewGroup.inflate(@LayoutRes id: Int, parent: ViewGroup = this) =
    LayoutInflater.from(context).inflate(id, parent, false)

/**
 * Added views keep their own layout params or get the container's defaults, unlike the single-view
 * overload, which forces MATCH_PARENT.
 */
fun ViewGroup.replaceContent(views: List<View>) {
    removeAllViews()
    views.forEach { addView(it) }
}

fun EditText.putCursorAtEnd() {
    setSelection(text.length)
}

/**
 * Returns true, consuming the event, only for IME_ACTION_DONE; other actions keep their default
 * handling. Each of these setters replaces any earlier editor action listener.
 */
fun EditText.onKeyboardDone(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else false
    }
}

fun EditText.onKeyboardNext(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            action()
            true
        } else false
    }
}

/**
 * Matches any action id contained in actionType.
 */
fun EditText.onKeyboard(actionType: IntArray, action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId in actionType) {
            action()
            true
        } else false
    }
}

/**
 * Runs action for GO, SEARCH, SEND or DONE but always returns false, so the system's default
 * handling for the action still follows.
 */
fun EditText.onKeyboardAction(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_GO -> action()
            EditorInfo.IME_ACTION_SEARCH -> action()
            EditorInfo.IME_ACTION_SEND -> action()
            EditorInfo.IME_ACTION_DONE -> action()
        }
        false
    }
}

/**
 * Clears the menu before inflating, so repeated calls replace the items instead of stacking
 * duplicates; every item click is reported as handled.
 */
fun Toolbar.menu(@MenuRes resource: Int, actions: (Int) -> Unit) {
    menu.clear()
    inflateMenu(resource)
    setOnMenuItemClickListener {
        actions(it.itemId)
        true
    }
}

/**
 * The adapter item is cast to T without a runtime check, so a wrong T only fails where the value
 * is used. This also fires for the selection the spinner reports when it is first laid out.
 */
fun <T> Spinner.onItemSelected(func: (T) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            func(this@onItemSelected.adapter.getItem(position) as T)
        }
    }
}

/**
 * The flag lives in the closure, so the first callback, which the spinner sends for its initial
 * selection, is swallowed and only later choices reach func. Setting the listener again creates a
 * fresh flag.
 */
fun <T> Spinner.onItemSelectedWithoutInitValue(func: (T) -> Unit) {
    var onItemSelectedFirstTrigger = true
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            if (onItemSelectedFirstTrigger) {
                onItemSelectedFirstTrigger = false
            } else {
                func(this@onItemSelectedWithoutInitValue.adapter.getItem(position) as T)
            }
        }
    }
}

/**
 * Reified check: returns the selected item when it is a T, otherwise throws a RuntimeException
 * naming the actual class.
 */
inline fun <reified T> Spinner.getItem(): T = selectedItem.run {
    if (this is T) this else throw RuntimeException("not acceptable type ${this::class};")
}

fun <T> Spinner.setup(
    items: List<T>,
    transform: (T) -> ((Int) -> View) -> View,
    transformDropDown: (T) -> ((Int) -> View) -> View
) {
    // Replaces any existing adapter with a SpinAdapterWithDropdown built from items and both
    // transforms.
    adapter = SpinAdapterWithDropdown(context, items, transform, transformDropDown)
}

/**
 * colorId is a resource id; the resolved colour is applied with the default SRC_ATOP mode.
 */
fun ImageView.tint(colorId: Int) {
    setColorFilter(color(colorId))
}

/**
 * Forwards only page selection and ignores scroll callbacks. The listener is added rather than
 * set, so repeated calls accumulate listeners.
 */
fun ViewPager.onPageSelectedListener(action: (Int) -> Unit) = addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) = action(position)
    override fun onPageScrollStateChanged(state: Int) {}
})

/**
 * Skips the first callback in the same way as onItemSelectedWithoutInitValue.
 */
fun <T> Spinner.onItemSelectedIgnoreFirst(func: (T) -> Unit) {
    var onItemSelectedFirstTrigger = true
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            if (onItemSelectedFirstTrigger) {
                onItemSelectedFirstTrigger = false
            } else {
                func(this@onItemSelectedIgnoreFirst.adapter.getItem(position) as T)
            }
        }
    }
}

/**
 * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it for use as a map
 * marker icon; returns null when the drawable cannot be loaded.
 */
fun Context.bitmapDescriptorFromVector(icon: Int): BitmapDescriptor? {
    return ContextCompat.getDrawable(this, icon)?.run {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}

/**
 * remember has no keys, so o is read only in the first composition; later values of o are ignored
 * while the call stays in composition.
 */
@Composable
fun <T> mutable(o: T) = remember { mutableStateOf(o) }

/**
 * Same popup flow as the overload with onClick, without that pre-popup callback.
 */
fun View.onClickPopup(
    @MenuRes menu: Int,
    actions: (Int) -> Unit
) = debounceClick {
    PopupMenu(context, this).apply {
        menuInflater.inflate(menu, this.menu)
        val inFront = this.menu.getItem(0).title
        setOnMenuItemClickListener {
            actions(it.itemId)
            return@setOnMenuItemClickListener true
        }
        show()
    }
}

/**
 * Only attach events reach onAttach, and the listener stays for the view's lifetime.
 */
fun View.onAttach(onAttach: () -> Unit) = addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {}
    override fun onViewAttachedToWindow(v: View) = onAttach()
})

/**
 * Only detach events reach onDetach, and the listener stays for the view's lifetime.
 */
fun View.onDetach(onDetach: () -> Unit) = addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) = onDetach()
    override fun onViewAttachedToWindow(v: View) {}
})

/**
 * Fires only when the button becomes checked; unchecking does nothing, and this replaces any
 * earlier change listener.
 */
fun CompoundButton.onChecked(action: () -> Unit) {
    setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) action()
    }
}
