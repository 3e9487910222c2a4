/*
 * Lists the ten action kinds a message action can have.
 */
package model

enum class MessageActionType {
    none,
    search,
    restaurant,
    url,
    webview,
    login,
    autoinsert,
    tracking,
    rate,
    browser
}
