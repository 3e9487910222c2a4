/*
 * Parameterless action that does nothing, usable as a default callback.
 */
package common

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
