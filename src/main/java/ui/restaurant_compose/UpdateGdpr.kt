/*
 * Passes the given boolean to the model's gdpr field by invoking it.
 */
package ui.restaurant_compose

internal fun updateGdpr(model: DsaUI, value: Boolean) {
    model.gdpr(value)
}
