/*
 * Two places from which adding a card can be started.
 */
package ui

enum class AddCardFrom {
    WALKTHROUGH, PROFILE,
}
