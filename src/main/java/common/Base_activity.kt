/*
 * Extension helpers for activities and views: toolbar setup, showing a State in loading, failure
 * and content views, collecting Flows in the lifecycle scope, and adding headless fragments by
 * tag. The fragment-backed features share one pattern. enableUpdateTracking, enableOnCreateAction,
 * enableActivityResult and enablePropertiesSave each add a fragment under a fixed tag. The View,
 * Context and BaseActivityWithCompose helpers later look that fragment up by the same tag and cast
 * it, so the matching enable call must run first or the cast fails on null.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import api.BistroError
import functional.State
import functional.Update
import functional.getValueOrNull
import functional.isContent
import functional.isFailure
import functional.isLoading
import kotlinx.coroutines.flow.Flow
import sk.evlenex.bistro.R
import ui.OrderProgressActivity
import ui.PaymentBankResponseActivity
import ui.PaymentErrorChangeMethod
import ui.PaymentFailureCancelOrderActivity
import ui.PaymentResponseActivity
import ui.user.orders.TrackingOrder

/**
 * True when this activity's exact class is in the list below; subclasses of a listed screen do not
 * match.
 */
fun Activity.dontShowNotification() = dontShowNotificationActivities()
    .contains(javaClass)

fun dontShowNotificationActivities(): List<Class<out Activity>> = listOf(
    PaymentFailureCancelOrderActivity::class.java,
    PaymentErrorChangeMethod::class.java,
    PaymentBankResponseActivity::class.java,
    PaymentResponseActivity::class.java,
    OrderProgressActivity::class.java,
    TrackingOrder::class.java
)

/**
 * Returns a builder that, run on a BaseActivity, inflates the binding with that activity's
 * inflater and sets its root as content view. It then runs viewLogic on the binding, so the views
 * are already attached when viewLogic runs.
 */
fun <VB : ViewBinding> ui(
    inflate: (LayoutInflater) -> VB,
    viewLogic: VB.() -> Unit = {}
): BaseActivity.() -> View = {
    inflate(layoutInflater).apply {
        setContentView(root)
        viewLogic()
    }.root
}

fun Activity.setToolbar(title: String = "", navigation: Navigation = Navigation.Up) {
    // Prefers toolbar_home over toolbar; if neither exists, no title is set and the navigation
    // branch does nothing.
    val toolbar = findViewById<Toolbar?>(R.id.toolbar_home) ?: findViewById<Toolbar?>(R.id.toolbar)

    toolbar?.apply {
        //if toolbar was created from xml with new title
        if (getTitle() == null || getTitle() == string(R.string.app_name)) {
            // The title is replaced only when it is unset or still the app name, so a title set in
            // XML is kept. A blank title argument falls back to the activity's manifest label.
            if (title.isBlank())
            //set default title (from application name)
                setTitle(packageManager.getActivityInfo(componentName, 0).loadLabel(packageManager))
            else
            //set title from newly obtained data by ViewModel
                setTitle(title)
        }
    }

    when (navigation) {
        Navigation.None -> {
            toolbar?.navigationIcon = null
        }
        // Up shows a back arrow that calls onBackPressed and then hides the keyboard; other
        // Navigation values leave the icon as it is.
        Navigation.Up -> {
            toolbar?.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener {
                    onBackPressed()
                    this@setToolbar.hideKeyboard()
                }
            }
        }
        else -> {
        }
    }
}


/**
 * Toggles each view by its matching state check, passes the value to onValue when getValueOrNull
 * yields one, and also hands a Failure's error to handleError.
 */
fun <A> State<BistroError, A>.show(loading: View, failure: View, content: View, onValue: (A) -> Unit = {}) {
    loading.visibleIf(isLoading())
    failure.visibleIf(isFailure())
    content.visibleIf(isContent())

    getValueOrNull()?.let { onValue(it) }

    if (this is State.Failure) {
        this.value.handleError()
    }
}

fun <T> AppCompatActivity.bind(observable: Flow<T>, action: (T) -> Unit) {
    // launchWhenCreated suspends collection while the activity is below CREATED, and the
    // collection ends when the lifecycle scope is cancelled.
    lifecycleScope.launchWhenCreated {
        observable.collect { action(it) }
    }
}

/**
 * This overload has the same JVM signature as the extension above, so it needs its own JvmName to
 * avoid a clash.
 */
@JvmName("bindActivity")
fun <T> bind(activity: AppCompatActivity, observable: Flow<T>, action: (T) -> Unit) = activity.bind(observable, action)

/**
 * Adds the fragment only if no fragment already has this tag, so repeated calls keep the existing
 * instance and its state. executePendingTransactions makes a new fragment findable right after
 * this returns.
 */
fun AppCompatActivity.šupniTamFragment(fragment: Fragment, tag: String) {
    with(supportFragmentManager) {
        if (findFragmentByTag(tag) == null)
            beginTransaction().add(fragment, tag).commit()
        executePendingTransactions()
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified F : Fragment> FragmentManager.getOrCreate(): F {
    if (findFragmentByTag(name<F>()) == null)
        beginTransaction().add(F::class.java.newInstance(), F::class.java.name).commitNow()
    return findFragmentByTag(name<F>()) as F
}

@PublishedApi
internal inline fun <reified A> name() = A::class.java.name

//////////////////// SPECIFIC ACTIONBACKSTACK //////////////////////////
fun View.onFinishedUpdate(
    update: Update<out BistroError>,
    successAction: () -> Unit,
    failAction: (e: BistroError) -> Unit
) {
    val finishedUpdate: FinishedUpdate =
        activity.supportFragmentManager.findFragmentByTag("update_finished") as FinishedUpdate

    // ready works as a latch: Running arms it, and the next NotRunning or Error fires the matching
    // action once and disarms it. A NotRunning without an earlier Running does nothing.
    when (update) {
        is Update.Running -> finishedUpdate.ready = true //sme schopny to successnut
        is Update.NotRunning -> {
            if (finishedUpdate.ready) {
                finishedUpdate.ready = false
                successAction()
            }
        }
        is Update.Error -> if (finishedUpdate.ready) {
            finishedUpdate.ready = false
            failAction(update.value)
        }
    }
}

fun AppCompatActivity.enableUpdateTracking() {
    šupniTamFragment(FinishedUpdate(), "update_finished")
}

fun AppCompatActivity.enableOnCreateAction() {
    šupniTamFragment(OnCreateAction(), "oncreate_action")
}

fun View.doOnce(action: () -> Unit) {
    // Runs action only while OnCreateAction reports created; that flag is set inside
    // OnCreateAction.
    val onCreate = activity.supportFragmentManager.findFragmentByTag("oncreate_action") as OnCreateAction
    if (onCreate.created)
        action()
}

fun BaseActivityWithCompose.doOnce(action: () -> Unit) {
    val onCreate = supportFragmentManager.findFragmentByTag("oncreate_action") as OnCreateAction
    if (onCreate.created)
        action()
}

fun AppCompatActivity.enableActivityResult() {
    šupniTamFragment(ActivityResultHolder(), "activity_result")
}

fun View.startForResult(intent: Intent, code: Int) {
    // Launching through the holder fragment sends the result to that fragment's onActivityResult
    // rather than to the activity's.
    val resultHolder = activity.supportFragmentManager.findFragmentByTag("activity_result") as ActivityResultHolder
    resultHolder.startActivityForResult(intent, code)
}

fun Context.startForResult(intent: Intent, code: Int) {
    // Throws ClassCastException when this context is not an AppCompatActivity.
    val resultHolder = (this as AppCompatActivity).supportFragmentManager.findFragmentByTag("activity_result") as ActivityResultHolder
    resultHolder.startActivityForResult(intent, code)
}

fun BaseActivityWithCompose.startForResult(intent: Intent, code: Int) {
    val resultHolder = supportFragmentManager.findFragmentByTag("activity_result") as ActivityResultHolder
    resultHolder.startActivityForResult(intent, code)
}

fun View.onActivityResult(action: (requestCode: Int?, resultCode: Int?, data: Intent?) -> Unit) {
    val resultHolder =
        activity.supportFragmentManager.findFragmentByTag("activity_result") as ActivityResultHolder

    //wait for the result, or deliver an already stored one immediately
    if (resultHolder.result == null)
        // Only one listener is held, so a later call replaces an earlier waiting one.
        resultHolder.listener = action
    else
        action(resultHolder.result!!.requestCode, resultHolder.result!!.resultCode, resultHolder.result!!.data)
}


//////////////////// AUTOSAVE //////////////////////////
fun AppCompatActivity.enablePropertiesSave() {
    šupniTamFragment(PropertiesSave(), "properties_state")
}

/**
 * AutoSave gets the initial value and a lambda that looks up PropertiesSave each time it runs, so
 * enablePropertiesSave must have run before that lambda is invoked.
 */
fun <A> AppCompatActivity.save(init: A): AutoSave<A> {
    return AutoSave(init) { (supportFragmentManager.findFragmentByTag("properties_state") as PropertiesSave).state }
}
