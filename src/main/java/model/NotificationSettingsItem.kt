/*
 * Groups a heading and name with an ordered list of inputs.
 */
package model

data class NotificationSettingsItem(
    val heading: String,
    val name: String,
    val inputs: List<NotificationSettingsInput>
)
