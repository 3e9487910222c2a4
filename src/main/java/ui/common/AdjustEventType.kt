/*
 * Maps each tracked event to the Adjust event token string that Adjust.kt passes to the
 * AdjustEvent constructor.
 */
package ui.common

internal enum class AdjustEventType(val id: String) {
	BASKET("cdoc11"),
	CHECKOUT("xwwhm1"),
	MENU("l822ng"),
	RESTAURANTS("almkul"),
	TRANSACTION("ddqqj5"),

	FIRST_OPEN("6ajxs7"),
	IDENTIFY_LOGIN("mk6nzf"),
	IDENTIFY_SIGNUP("u0sxgn"),
	TRANSACTION_NEW_CONSUMER_EMAIL("txw95q"),
	TRANSACTION_NEW_CONSUMER_PHONE("a9q0it"),
	TRANSACTION_RETURN_CONSUMER_EMAIL("5cg204"),
	TRANSACTION_RETURN_CONSUMER_PHONE("5tnj6k")
}
