/*
 * Builds a new DsaUI with its default constructor each time it is invoked.
 */
package ui.restaurant_compose

internal object NewDsaUI : Function0<DsaUI> {
    override fun invoke(): DsaUI = DsaUI()
}
