/*
 * Lists the three positions a modal sheet can rest in.
 */
package ui.common

enum class ModalState {
    Hidden, Expanded, HalfExpanded
}
