/*
 * Sealed hierarchy of four setting input kinds, so a when over an input can cover every case
 * without an else branch.
 */
package model

sealed class NotificationSettingsInput {
    data class Checkbox(val name: String, val label: String, val desc: String, val selected: Boolean) :
        NotificationSettingsInput()

    data class Select(
        val name: String,
        val desc: String,
        val label: String,
        val selected: String,
        val values: List<NotificationSettingsInputValue>
    ) : NotificationSettingsInput()

    data class None(val desc: String) : NotificationSettingsInput()
    /**
     * Slider takes selected before label, unlike Select, so positional constructor arguments
     * cannot be copied between the two.
     */
    data class Slider(
        val name: String,
        val selected: String,
        val label: String,
        val desc: String,
        val values: List<NotificationSettingsInputValue>
    ) : NotificationSettingsInput()
}
