/*
 * Pairs a description with the option value it stands for.
 */
package model

data class NotificationSettingsInputValue(val desc: String, val value: String)
