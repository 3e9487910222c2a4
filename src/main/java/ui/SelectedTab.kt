/*
 * Three tab selections, visible only inside this module.
 */
package ui

internal enum class SelectedTab {
    All,
    User,
    WithComment
}
