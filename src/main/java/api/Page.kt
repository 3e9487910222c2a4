/*
 * A page is either loading or available with a scroll id.
 */
package api

sealed class Page {
	object Loading : Page()
	data class Available(val scrollId: String) : Page()
}
