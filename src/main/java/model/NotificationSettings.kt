/*
 * Holds notification settings as a list of categories.
 */
package model

data class NotificationSettings(val categories: List<NotificationSettingsItem>)
