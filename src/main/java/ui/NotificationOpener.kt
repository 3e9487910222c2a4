/*
 * Names the source that opened a notification, sent to analytics.
 */
package ui

enum class NotificationOpener { Push, Messages }
