/*
 * Validation function that returns null for every input string.
 */
package ui.about.removeInformation

internal object ValidatePhoneLambda : (String) -> String? {
    override fun invoke(input: String): String? = null
}
