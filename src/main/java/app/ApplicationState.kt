/*
 * Two-value enum telling whether the app runs in the foreground or background.
 */
package app

enum class ApplicationState {
    FOREGROUND,
    BACKGROUND
}
