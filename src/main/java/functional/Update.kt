/*
 * Status of an update: running, not running, or an error carrying a value.
 */
package functional

sealed class Update<out Error> {

    object Running: Update<Nothing>()

    object NotRunning: Update<Nothing>()

    data class Error<out A>(val value: A): Update<A>()

}
