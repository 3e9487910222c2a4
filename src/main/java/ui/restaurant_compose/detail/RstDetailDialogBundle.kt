/*
 * Optional dialog content (icon resource, title, message and button labels), all null by default.
 */
package ui.restaurant_compose.detail

data class RstDetailDialogBundle(
	val iconRes: Int? = null,
	val title: String? = null,
	val message: String? = null,
	val negativeBtnText: String? = null,
	val positiveBtnText: String? = null
)
