/*
 * Three-way state: loading, a failure value, or content with an optional BistroError update
 * status.
 */
package functional

import api.BistroError

sealed class State<out Error, out Value> {

    object Loading: State<Nothing, Nothing>()

    data class Failure<out A>(val value: A):
        State<A, Nothing>()

    data class Content<out A>(val value: A, val update: Update<BistroError>? = null):
        State<Nothing, A>()
}
