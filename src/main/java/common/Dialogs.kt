/*
 * Builds dialogs in the app's dialog style and ties their visibility to loading state. `dialog`
 * and `dialogWithCustomTitle` assemble a dialog from an optional title, message, content view and
 * up to three buttons, and can show it at once. `progressDialog` builds one around an inflated
 * progress layout that is neither cancelable nor shown. The `showBy` overloads then show a dialog
 * while a `State` is `Loading` or an `Update` is `Running`, and dismiss it otherwise. The list
 * variant re-evaluates on each combined emission and dismisses when the view leaves the window.
 */
package common

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import api.BistroError
import com.google.android.material.textview.MaterialTextView
import functional.State
import functional.Update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import sk.evlenex.bistro.R

fun AlertDialog.showBy(update: Update<*>?) {
  // Any other value, including null, dismisses, so the dialog closes as soon as the update leaves
  // `Running`.
  if (update is Update.Running) show() else dismiss()
}

fun AlertDialog.showBy(state: State<*, *>?) {
  if (state is State.Loading) show() else dismiss()
}

fun AlertDialog.showBy(
  //TODO use event or check isResumed or use single AlertDialog for every activity (global loading)
  activity: AppCompatActivity? = null,
  view: View,
  states: List<Flow<State<BistroError, Any>?>>,
  updates: List<Flow<Update<BistroError>?>> = emptyList()
) {
  // `combine` emits only after every flow has emitted once, then a list of the latest values on
  // each change. For example, states `[Loading]` plus updates `[null]` still shows the dialog.
  bind(view, combine(states + updates) { it.toList() }) { states ->
    if (states.any { it is State.Loading || it is Update.Running } && (activity == null || activity.isResumed))
      show() else dismiss()
  }
  // Dismissing on detach keeps the dialog from staying on screen after the view it is bound to is
  // gone.
  view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
      dismiss()
    }
  })
}

@SuppressLint("InflateParams")
fun Context.progressDialog(title: String, message: String): AlertDialog {
  // The null root is needed because the dialog supplies the parent, which is what the lint
  // suppression covers.
  val v = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null)
  // If the layout lacks this id, the safe call skips the message instead of throwing.
  v.findViewById<MaterialTextView>(R.id.progress_message)?.setText(message)
  // Because it is not cancelable and not shown here, opening and closing are left to callers such
  // as `showBy`.
  return this.dialog(
    title = title,
    contentView = v,
    cancelable = false,
    showOnCreate = false
  )
}

/**
 * The extension and this function both compile to static methods taking (Context, String, String),
 * so a distinct JVM name avoids the signature clash.
 */
@JvmName("progressDialogOf")
fun progressDialog(context: Context, title: String, message: String) = context.progressDialog(title, message)

fun Context.dialog(
  title: String? = null,
  message: String? = null,
  contentView: View? = null,
  positiveText: String = "",
  negativeText: String? = null,
  neutralText: String? = null,
  cancelable: Boolean = true,
  onPositive: (dialog: DialogInterface) -> Unit = {},
  onNegative: () -> Unit = {},
  onNeutral: (dialog: DialogInterface) -> Unit = {},
  onDismiss: () -> Unit = {},
  showKeyboard: Boolean = false,
  showOnCreate: Boolean = true
): AlertDialog {
  val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.BistroDialogStyle)
  // The empty default positive text and a null neutral text leave those buttons hidden. A button
  // click also dismisses the dialog, so `onDismiss` runs after `onPositive` or `onNeutral`.
  builder
    .setTitle(title)
    .setCancelable(cancelable)
    .setOnDismissListener { onDismiss() }
    .setPositiveButton(positiveText) { d: DialogInterface, _ -> onPositive(d) }
    .setNeutralButton(neutralText) { d: DialogInterface, _ -> onNeutral(d) }
  if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> onNegative() }
  if (message != null) builder.setMessage(message.toHtml())
  if (contentView != null) builder.setView(contentView)
  val dialog = builder.create()
  // The window exists only after `create`, so the soft-input mode is set between building and
  // showing.
  if (showKeyboard) dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
  if (showOnCreate) dialog.show()
  return dialog
}

fun Context.dialogWithCustomTitle(
  title: View? = null,
  message: String? = null,
  contentView: View? = null,
  positiveText: String = "",
  negativeText: String? = null,
  neutralText: String? = null,
  cancelable: Boolean = true,
  onPositive: (dialog: DialogInterface) -> Unit = {},
  onNegative: () -> Unit = {},
  onNeutral: (dialog: DialogInterface) -> Unit = {},
  onDismiss: () -> Unit = {},
  showKeyboard: Boolean = false,
  showOnCreate: Boolean = true
): AlertDialog {
  val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.BistroDialogStyle)
  // Same steps as `dialog`, except that the title is a caller-supplied view rather than text.
  builder
    .setCustomTitle(title)
    .setCancelable(cancelable)
    .setOnDismissListener { onDismiss() }
    .setPositiveButton(positiveText) { d: DialogInterface, _ -> onPositive(d) }
    .setNeutralButton(neutralText) { d: DialogInterface, _ -> onNeutral(d) }
  if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> onNegative() }
  if (message != null) builder.setMessage(message.toHtml())
  if (contentView != null) builder.setView(contentView)
  val dialog = builder.create()
  if (showKeyboard) dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
  if (showOnCreate) dialog.show()
  return dialog
}
