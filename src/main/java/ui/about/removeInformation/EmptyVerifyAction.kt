/*
 * Another zero-argument callback with the same empty body as EmptyAction.
 */
package ui.about.removeInformation

internal object EmptyVerifyAction : () -> Unit {
    override fun invoke() {}
}
