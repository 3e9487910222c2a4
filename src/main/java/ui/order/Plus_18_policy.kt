/*
 * Decides whether an 18+ age confirmation dialog must appear before an order step, shows it, and
 * reports the answer to the app state. Age status comes from three sources in AppState: the cart's
 * flag, a per-screen map of loaded confirmations and a local flag. The public plus18PolicyDialog
 * overloads pass from ViewBinding to View to Context. There they either run continueWithoutDialog
 * or hand off to the private overloads, whose dialog buttons send CartMsg messages before running
 * the caller's callbacks. The hasRestricted helpers compute the productAgeRestricted argument from
 * additions, pending food or upsell products.
 */
package ui.order

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import api.BistroError
import app.AppState
import app.send
import app.state
import com.google.android.material.textview.MaterialTextView
import common.getContext
import common.px
import common.string
import core.CartMsg
import functional.State
import functional.getValueOrNull
import model.Addition
import model.AgeConfirmed
import model.AgeConfirmedState
import model.PendingFood
import model.SelectedAddition
import model.UpsellProduct
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.AgeConfirmationDialogBinding

/**
 * True as soon as one screen's loaded value is NotConfirmed. Entries with no value from
 * getValueOrNull count as not NotConfirmed, and an empty map gives false.
 */
fun Map<ConfirmAgeScreen, State<BistroError, AgeConfirmed>>.ageNotConfirmed() = map {
	it.value.getValueOrNull()?.ageConfirmed == AgeConfirmedState.NotConfirmed
}.firstOrNull { it } ?: false

fun AppState.ageConfirmed() = !ageNotConfirmed()

/**
 * Any one source is enough. With no order and ageConfirmedLocally false the result is still true.
 */
fun AppState.ageNotConfirmed(): Boolean {
	return order?.cart?.ageConfirmed == AgeConfirmedState.NotConfirmed || ageConfirmed.ageNotConfirmed() || !ageConfirmedLocally
}

fun Context.get18plusTagImageView(marginE: Int = 0) = getIconImageView(R.drawable.ic_18_plus, 18, 18, 0, marginE)

/**
 * Android applies maxWidth and maxHeight only when adjustViewBounds is true. Sizes and margins
 * pass through px before use.
 */
fun Context.getIconImageView(resId: Int, maxH: Int, maxW: Int, marginS: Int, marginE: Int): AppCompatImageView {
	return AppCompatImageView(this).apply {
		setImageResource(resId)
		maxHeight = px(maxH)
		maxWidth = px(maxW)
		layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
			marginStart = px(marginS)
			marginEnd = px(marginE)
		}
		adjustViewBounds = true
		clearColorFilter()
	}
}

fun ViewBinding.plus18PolicyDialog(dialog: AlertDialog = AlertDialog.Builder(this.getContext(), R.style.BistroDialogStyle).create(), confirmAgeScreen: ConfirmAgeScreen, cartExists: Boolean, ageConfirmed: Boolean, productAgeRestricted: Boolean, continueWithoutDialog: () -> Unit = {}, onPositive: () -> Unit = {}, onNegative: () -> Unit = {})
	= root.plus18PolicyDialog(dialog, confirmAgeScreen, cartExists, ageConfirmed, productAgeRestricted, continueWithoutDialog, onPositive, onNegative)

fun View.plus18PolicyDialog(dialog: AlertDialog = AlertDialog.Builder(context, R.style.BistroDialogStyle).create(), confirmAgeScreen: ConfirmAgeScreen, cartExists: Boolean, ageConfirmed: Boolean, productAgeRestricted: Boolean, continueWithoutDialog: () -> Unit = {}, onPositive: () -> Unit = {}, onNegative: () -> Unit = {})
	= context.plus18PolicyDialog(dialog, confirmAgeScreen, cartExists, ageConfirmed, productAgeRestricted, continueWithoutDialog, onPositive, onNegative)

/**
 * In every branch the dialog is shown only when ageConfirmed is false and productAgeRestricted is
 * true. For example, cartExists=false, ageConfirmed=false, restricted=true reaches the fourth
 * branch, while cartExists=true with the same flags reaches the second. All other combinations
 * call continueWithoutDialog.
 */
fun Context.plus18PolicyDialog(dialog: AlertDialog = AlertDialog.Builder(this, R.style.BistroDialogStyle).create(), confirmAgeScreen: ConfirmAgeScreen, cartExists: Boolean, ageConfirmed: Boolean, productAgeRestricted: Boolean, continueWithoutDialog: () -> Unit = {}, onPositive: () -> Unit = {}, onNegative: () -> Unit = {}) {
	when {
		cartExists && ageConfirmed -> continueWithoutDialog()
		cartExists -> if (productAgeRestricted) {
			plus18PolicyDialog(confirmAgeScreen, dialog, onPositive, onNegative)
		} else {
			continueWithoutDialog()
		}
		ageConfirmed -> continueWithoutDialog()
		productAgeRestricted -> plus18PolicyDialog(confirmAgeScreen, dialog, onPositive, onNegative)
		else -> continueWithoutDialog()
	}
}

private fun ViewBinding.plus18PolicyDialog(confirmAgeScreen: ConfirmAgeScreen, dialog: AlertDialog = AlertDialog.Builder(this.getContext(), R.style.BistroDialogStyle).create(), onPositive: () -> Unit = {}, onNegative: () -> Unit = {}, onDismiss: () -> Unit = {})
	= root.plus18PolicyDialog(confirmAgeScreen, dialog, onPositive, onNegative, onDismiss)

private fun View.plus18PolicyDialog(confirmAgeScreen: ConfirmAgeScreen, dialog: AlertDialog = AlertDialog.Builder(context, R.style.BistroDialogStyle).create(), onPositive: () -> Unit = {}, onNegative: () -> Unit = {}, onDismiss: () -> Unit = {})
	= context.plus18PolicyDialog(confirmAgeScreen, dialog, onPositive, onNegative, onDismiss)

private fun Context.plus18PolicyDialog(confirmAgeScreen: ConfirmAgeScreen, dialog: AlertDialog = AlertDialog.Builder(this, R.style.BistroDialogStyle).create(), onPositive: () -> Unit = {}, onNegative: () -> Unit = {}, onDismiss: () -> Unit = {}) {
	// Back presses and outside touches cannot close the dialog, so it closes through its two
	// buttons.
	dialog.setCancelable(false)
	dialog.setCanceledOnTouchOutside(false)
	// Inflating with the dialog's context lets the layout use the dialog style's theme.
	val binding = AgeConfirmationDialogBinding.inflate(LayoutInflater.from(dialog.context))
	with(binding) {
		message.makeBold(string(R.string.age_verification_message), string(R.string.age_verification_message_bold))
		continueButton.setOnClickListener {
			// The local confirmation is sent first, then onPositive runs, and dismiss triggers the
			// onDismiss listener.
			send(CartMsg.ConfirmAgeLocally)
			onPositive()
			dialog.dismiss()
		}
		backButton.setOnClickListener {
			val cart = state.value().order?.cart
			// A refusal is sent only when a cart exists and the cart or any screen is
			// NotConfirmed. Without a cart, only onNegative runs.
			if (
				cart != null && (
					cart.ageConfirmed == AgeConfirmedState.NotConfirmed ||
					state.value().ageConfirmed.ageNotConfirmed()
				)
			) {
				send(CartMsg.ConfirmAge18Plus(false, confirmAgeScreen))
			}
			onNegative()
			dialog.dismiss()
		}
		// The public overloads pass no onDismiss, so there it is the empty default.
		dialog.setOnDismissListener {
			onDismiss()
		}
		dialog.setView(root)
		dialog.show()
	}
}

/**
 * Only the first occurrence of textToBold is bolded. If it is absent, indexOf gives -1, no span is
 * set and the text appears plain.
 */
fun MaterialTextView.makeBold(fullText: String, textToBold: String) {
	val text = SpannableString(fullText)
	val start = fullText.indexOf(textToBold)
	val end = start + textToBold.length
	if (start >= 0) {
		text.setSpan(
			StyleSpan(Typeface.BOLD),
			start,
			end,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
	}
	setText(text)
}

/**
 * Wraps the raw addition counts so they go through the SelectedAddition check.
 */
fun hasRestrictedProducts(additions: Map<Addition, Int>) = hasRestrictedProducts(SelectedAddition.Additions(additions))

/**
 * True if any non-null argument reports a restriction. With all arguments null the result is
 * false.
 */
fun hasRestrictedProducts(selectedAddition: SelectedAddition?= null, pendingFood: PendingFood? = null, upsellProduct: UpsellProduct? = null) = selectedAddition?.hasRestrictedAdditions() == true || pendingFood?.hasRestrictedFood() == true || upsellProduct?.hasRestrictedFood() == true

/**
 * Variants other than Additions never count as restricted, and a null ageRestricted counts as
 * unrestricted.
 */
fun SelectedAddition.hasRestrictedAdditions() = if (this is SelectedAddition.Additions) additions.any { it.key.ageRestricted == true } else false

/**
 * A null item counts as unrestricted, so the result then depends only on the additions.
 */
fun PendingFood.hasRestrictedFood() = additions.hasRestrictedAdditions() || item?.ageRestricted == true

fun UpsellProduct.hasRestrictedFood() = ageRestricted
