/*
 * Adapts a Boolean callback into a no-argument one that always passes true.
 */
package ui

internal class ProductItemActionTrue(private val action: (ordersOpenChanged: Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        action(true)
    }

}
