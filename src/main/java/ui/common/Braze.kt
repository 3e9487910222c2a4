/*
 * Syncs the user profile and purchases with Braze, and provides helpers that queue sample in-app
 * messages. The user functions get the Braze instance for the Context and switch to the given
 * external id. They then set attributes on currentUser, which may be null, in which case each
 * setter is skipped. Language comes from getApiLanguage, and the country is fixed.
 */
package ui.common

import android.content.Context

import api.getApiLanguage

import com.braze.Braze
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.models.inappmessage.InAppMessageModal
import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.models.outgoing.BrazeProperties
import com.braze.ui.inappmessage.BrazeInAppMessageManager

import model.Order

fun Context.logUserToBraze(
	brazeID: String?,
	firstName: String?,
	lastName: String?,
	email: String?,
	phone: String?
) {
	val braze = Braze.getInstance(this)
	// changeUser runs before the setters so that the attributes land on the new user's profile
	// rather than on the previous one.
	if (brazeID != null) {
		braze.changeUser(brazeID)
	}
	// Only non-null fields are written, so a null argument makes no call for that attribute.
	email?.let { braze.currentUser?.setEmail(email) }
	firstName?.let { braze.currentUser?.setFirstName(firstName) }
	lastName?.let { braze.currentUser?.setLastName(lastName) }
	phone?.let { braze.currentUser?.setPhoneNumber(phone) }
	braze.currentUser?.setLanguage(getApiLanguage())
	braze.currentUser?.setCountry("SK")
}

fun Context.logUserAfterOrder(brazeID: String) {
	val braze = Braze.getInstance(this)
	braze.changeUser(brazeID)
	braze.currentUser?.setLanguage(getApiLanguage())
	braze.currentUser?.setCountry("SK")
}

/**
 * The restaurant's numeric id is used as the product id. The price is the cart total in EUR, with
 * quantity 1 and empty properties.
 */
fun Context.logTransactionToBraze(order: Order) {
	Braze.getInstance(this).logPurchase(
		order.restaurant.id.id.toString(),
		"EUR",
		order.cart.total.value,
		1,
		BrazeProperties()
	)
}

/**
 * Builds the message locally and adds it straight to the in-app message manager.
 */
fun showTestBrazeSlideUp() {
	val inAppMessage = InAppMessageSlideup()
	inAppMessage.message = "Welcome to Braze! This is a slideup in-app message."
	BrazeInAppMessageManager.getInstance()
		.addInAppMessage(inAppMessage)
}

fun showTestBrazeModal() {
	val inAppMessage = InAppMessageModal()
	inAppMessage.message = "Welcome to Braze! This is a slideup in-app message."
	BrazeInAppMessageManager.getInstance()
		.addInAppMessage(inAppMessage)
}

fun showTestBrazeFullScreen() {
	val inAppMessage = InAppMessageFull()
	inAppMessage.message = "Welcome to Braze! This is a slideup in-app message."
	BrazeInAppMessageManager.getInstance()
		.addInAppMessage(inAppMessage)
}
