/*
 * Holds either a failure value or a success value, never both.
 */
package functional

sealed class Result<out Error, out Value> {
    data class Failure<out A>(val value: A) :
        Result<A, Nothing>()

    data class Success<out A>(val value: A) :
        Result<Nothing, A>()
}
