/*
 * Zero-argument callback that does nothing, usable wherever a () -> Unit is required.
 */
package ui.about.removeInformation

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
