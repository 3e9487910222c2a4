/*
 * Marks types that expose a String name property.
 */
package ui.common.forms

interface HasName {
    val name: String
}
