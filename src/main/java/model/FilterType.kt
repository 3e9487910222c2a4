/*
 * Five filter kinds whose lowercase constant names are the exact strings that name() and valueOf()
 * use.
 */
package model

enum class FilterType {
    radio, checkbox, slider, tags, none
}
