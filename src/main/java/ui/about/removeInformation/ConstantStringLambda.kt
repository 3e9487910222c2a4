/*
 * Function that ignores its input and returns the string given at construction.
 */
package ui.about.removeInformation

internal class ConstantStringLambda(private val value: String) : (String) -> String {
    override fun invoke(input: String): String = value
}
