/*
 * Text-change callback that ignores every string it receives and returns Unit.
 */
package ui.common.forms

internal object EmptyTextChangeHandler : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
